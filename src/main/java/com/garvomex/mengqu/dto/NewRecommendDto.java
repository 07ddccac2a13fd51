/*
 * Builds the NewRecommend home model from several parts: banners, first-level categories, three
 * single recommendations and two marketplace lists. Each nested DTO is converted through its own
 * transform, and each step fills one section of the model independently of the others. Within
 * every list, null elements are kept as null, so positions match the input.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.RecommendDto;
import com.garvomex.mengqu.dto.mall.SaleCategoryFirstDto;
import com.garvomex.mengqu.dto.mall.BannerDto;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.NewRecommend;
import com.garvomex.mengqu.model.home.Recommend;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendDto implements Mapper<NewRecommend> {
    private List<BannerDto> bannerDtoList;
    private List<SaleCategoryFirstDto> firstLevelRecommendDtoList;
    private RecommendDto hotSaleRecommendDto;
    private RecommendDto newProductRecommendDto;
    private DiscountRecommendDto discountRecommendDto;
    private List<RecommendDto> bigMarketPlaceDtoList;
    private List<RecommendDto> smallMarketPlaceDtoList;

    @Override
    public NewRecommend transform() {
        NewRecommend newRecommend = new NewRecommend();
        // All four list fields and all three single DTO fields are dereferenced without a null
        // check, so every one of them must be set before transform is called. Null elements inside
        // the lists are allowed and map to null.
        List<Banner> bannerList = new ArrayList<>();
        for (BannerDto bannerDto : this.bannerDtoList) {
            bannerList.add(bannerDto == null ? null : bannerDto.transform());
        }
        newRecommend.setBannerList(bannerList);
        List<SaleCategoryFirst> firstLevelRecommendList = new ArrayList<>();
        for (SaleCategoryFirstDto firstLevelRecommendDto : this.firstLevelRecommendDtoList) {
            firstLevelRecommendList.add(firstLevelRecommendDto == null ? null : firstLevelRecommendDto.transform());
        }
        newRecommend.setFirstLevelRecommendList(firstLevelRecommendList);
        // The hot-sale DTO feeds the model's selected-product slot. The new-product and discount
        // DTOs feed their own slots, each through its own transform.
        newRecommend.setSelectedProductRecommend(this.hotSaleRecommendDto.transform());
        newRecommend.setNewProductRecommend(this.newProductRecommendDto.transform());
        newRecommend.setDiscountRecommend(this.discountRecommendDto.transform());
        // The big and small marketplace lists are converted the same way but stored under separate
        // setters. For example, [r1, null] becomes [R1, null] in each.
        List<Recommend> bigBrandIPRecommendList = new ArrayList<>();
        for (RecommendDto recommendDto : this.bigMarketPlaceDtoList) {
            bigBrandIPRecommendList.add(recommendDto == null ? null : recommendDto.transform());
        }
        newRecommend.setBigMarketPlaceList(bigBrandIPRecommendList);
        List<Recommend> customIPRecommendList = new ArrayList<>();
        for (RecommendDto recommendDto : this.smallMarketPlaceDtoList) {
            customIPRecommendList.add(recommendDto == null ? null : recommendDto.transform());
        }
        newRecommend.setSmallMarketPlaceList(customIPRecommendList);
        return newRecommend;
    }
}
