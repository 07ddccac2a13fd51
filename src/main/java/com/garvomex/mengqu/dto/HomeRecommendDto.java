/*
 * Takes four lists that already hold model types and hands them to a HomeRecommend unchanged. No
 * per-element conversion or null handling happens here.
 */
package com.garvomex.mengqu.dto;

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
     * A list of lists, with one inner SpuBrief list per entry. It goes to setRecommendSpuList as
     * is, so its nesting and order are whatever the input held.
     */
    private List<List<SpuBrief>> secondLevelRecommendSpuDtoList;

    @Override
    public HomeRecommend transform() {
        HomeRecommend homeRecommend = new HomeRecommend();
        homeRecommend.setBannerList(this.bannerDtoList);
        homeRecommend.setFirstLevelRecommendList(this.firstLevelRecommendDtoList);
        homeRecommend.setSecondLevelRecommendList(this.secondLevelRecommendDtoList);
        homeRecommend.setRecommendSpuList(this.secondLevelRecommendSpuDtoList);
        return homeRecommend;
    }
}
