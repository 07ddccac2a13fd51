/*
 * Assembles a NewRecommend model from banner, category, single-recommend and marketplace DTOs,
 * converting each through its own transform. The four lists become new model lists with null
 * elements kept as null at their index, and the three single DTOs are converted one each.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.NewRecommend;
import com.garvomex.mengqu.model.home.Recommend;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendDto implements Mapper<NewRecommend> {

    private DiscountRecommendDto discountRecommendDto;
    private List<RecommendDto> bigMarketPlaceDtoList;
    private List<SaleCategoryFirstDto> firstLevelRecommendDtoList;
    private RecommendDto hotSaleRecommendDto;
    private RecommendDto newProductRecommendDto;
    private List<RecommendDto> smallMarketPlaceDtoList;
    private List<BannerDto> bannerDtoList;

    /**
     * All four list fields and all three single DTO fields must be non-null. Unlike the other list
     * DTOs here, none of them gets an empty default, and each is dereferenced directly, so a null
     * one throws NullPointerException.
     */
    @Override
    public NewRecommend transform() {
        NewRecommend newRecommend = new NewRecommend();
        List<Banner> bannerList = new ArrayList<>();
        for (BannerDto bannerDto : bannerDtoList) {
            bannerList.add(bannerDto == null ? null : bannerDto.transform());
        }
        newRecommend.setBannerList(bannerList);
        List<SaleCategoryFirst> firstLevelRecommendList = new ArrayList<>();
        for (SaleCategoryFirstDto firstLevelRecommendDto : firstLevelRecommendDtoList) {
            firstLevelRecommendList.add(firstLevelRecommendDto == null ? null : firstLevelRecommendDto.transform());
        }
        newRecommend.setFirstLevelRecommendList(firstLevelRecommendList);
        // hotSaleRecommendDto fills the model's selected-product slot through
        // setSelectedProductRecommend.
        newRecommend.setSelectedProductRecommend(hotSaleRecommendDto.transform());
        newRecommend.setNewProductRecommend(newProductRecommendDto.transform());
        newRecommend.setDiscountRecommend(discountRecommendDto.transform());
        // Both marketplace lists follow the banner pattern: a new list with each element
        // transformed, or null kept at its index.
        List<Recommend> bigMarketPlaceList = new ArrayList<>();
        for (RecommendDto recommendDto : bigMarketPlaceDtoList) {
            bigMarketPlaceList.add(recommendDto == null ? null : recommendDto.transform());
        }
        newRecommend.setBigMarketPlaceList(bigMarketPlaceList);
        List<Recommend> smallMarketPlaceList = new ArrayList<>();
        for (RecommendDto recommendDto : smallMarketPlaceDtoList) {
            smallMarketPlaceList.add(recommendDto == null ? null : recommendDto.transform());
        }
        newRecommend.setSmallMarketPlaceList(smallMarketPlaceList);
        return newRecommend;
    }
}
