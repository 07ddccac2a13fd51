/*
 * Hands four lists straight to a new HomeRecommend. The lists already hold model types such as
 * Banner and SpuBrief, so no per-element transform runs.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.HomeRecommend;
import com.garvomex.mengqu.model.home.SecondLevelRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.List;

public class HomeRecommendDto implements Mapper<HomeRecommend> {
    private List<Banner> bannerDtoList;
    private List<SaleCategoryFirst> firstLevelRecommendDtoList;
    private List<SecondLevelRecommend> secondLevelRecommendDtoList;
    /**
     * This is a list of lists of SpuBrief, stored on the model through setRecommendSpuList.
     */
    private List<List<SpuBrief>> secondLevelRecommendSpuDtoList;

    @Override
    public HomeRecommend transform() {
        HomeRecommend homeRecommend = new HomeRecommend();
        // Null lists pass through as null rather than being replaced with empty ones.
        homeRecommend.setBannerList(bannerDtoList);
        homeRecommend.setFirstLevelRecommendList(firstLevelRecommendDtoList);
        homeRecommend.setSecondLevelRecommendList(secondLevelRecommendDtoList);
        homeRecommend.setRecommendSpuList(secondLevelRecommendSpuDtoList);
        return homeRecommend;
    }
}
