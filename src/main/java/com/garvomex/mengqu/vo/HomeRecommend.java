/*
 * Bundles home recommendation data: banners, first-level and second-level recommendation lists,
 * and recommended spu briefs grouped into sublists. It is a plain serializable holder, filled
 * either through the four-argument constructor or the setters, and nothing here validates or
 * copies the lists.
 */
package com.garvomex.mengqu.vo;

import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.home.SecondLevelRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class HomeRecommend implements Serializable {

    private List<Banner> bannerList;
    private List<SaleCategoryFirst> firstLevelRecommendList;
    private List<SecondLevelRecommend> secondLevelRecommendList;
    /**
     * A list of lists: each inner list is a separate group of SpuBrief items, so consumers iterate
     * two levels, and an inner group can be empty.
     */
    private List<List<SpuBrief>> recommendSpuList; // 推荐spu

    public HomeRecommend() {
        super();
    }

    /**
     * Assigns the four lists by reference, in the same order as the field declarations.
     */
    public HomeRecommend(List<Banner> bannerList, List<SaleCategoryFirst> firstLevelRecommendList, List<SecondLevelRecommend> secondLevelRecommendList, List<List<SpuBrief>> recommendSpuList) {
        this.bannerList = bannerList;
        this.firstLevelRecommendList = firstLevelRecommendList;
        this.secondLevelRecommendList = secondLevelRecommendList;
        this.recommendSpuList = recommendSpuList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SaleCategoryFirst> getFirstLevelRecommendList() {
        return firstLevelRecommendList;
    }

    public void setFirstLevelRecommendList(List<SaleCategoryFirst> firstLevelRecommendList) {
        this.firstLevelRecommendList = firstLevelRecommendList;
    }

    public List<SecondLevelRecommend> getSecondLevelRecommendList() {
        return secondLevelRecommendList;
    }

    public void setSecondLevelRecommendList(List<SecondLevelRecommend> secondLevelRecommendList) {
        this.secondLevelRecommendList = secondLevelRecommendList;
    }

    public List<List<SpuBrief>> getRecommendSpuList() {
        return recommendSpuList;
    }

    public void setRecommendSpuList(List<List<SpuBrief>> recommendSpuList) {
        this.recommendSpuList = recommendSpuList;
    }
}
