/*
 * Bundles the data for a home page layout: banners, first-row sale categories, second-row
 * recommendations and grouped recommended products. It only stores and returns these lists; none
 * is created or checked here, so each stays null until it is set.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

/**
 * APP首页推荐
 */
public class HomeRecommend implements Serializable {
    private List<Banner> bannerList;                                //推荐模块之滚动视图数据
    private List<SaleCategoryFirst> firstLevelRecommendList;                   //推荐模块之第一行列表视图
    /**
     * Uses SecondLevelRecommend, a different type from the SecondLevelNewRecommend list in
     * HomeNewRecommend.
     */
    private List<SecondLevelRecommend> secondLevelRecommendList;   //推荐模块之第二行列表视图
    /**
     * A list of lists: each inner list is one group of SpuBrief products, so callers loop twice;
     * for example, two groups of three items give getRecommendSpuList().size() == 2.
     */
    private List<List<SpuBrief>> recommendSpuList;                  //推荐商品

    public HomeRecommend() {
    }

    /**
     * Assigns the four lists as given, sharing them with the caller.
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
