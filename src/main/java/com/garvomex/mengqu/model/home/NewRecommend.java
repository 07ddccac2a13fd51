/*
 * Collects the sections of a home page recommendation layout into one serializable value: banners,
 * first-row sale categories, a selected-products section, a new-products section, one discount
 * campaign and two lists of marketplace sections. The class stores references only; each section
 * is a Recommend or DiscountRecommend whose own constructor decides whether its product list
 * starts empty or null.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;

import java.io.Serializable;
import java.util.List;

/**
 * 新APP首页推荐
 */
public class NewRecommend implements Serializable {
    private List<Banner> bannerList;                                //推荐模块之滚动视图数据
    private List<SaleCategoryFirst> firstLevelRecommendList;                   //推荐模块之第一行列表视图
    /**
     * The selected and new product sections share the Recommend type, so each carries its own id,
     * code, image and product list.
     */
    private Recommend selectedProductRecommend;                     //精品推荐
    private Recommend newProductRecommend;                          //新品推荐
    private DiscountRecommend discountRecommend;                    //限时优惠活动推荐
    /**
     * The big and small marketplace lists hold the same element type; only the field a section
     * sits in tells them apart.
     */
    private List<Recommend> bigMarketPlaceList;                     //市场推荐
    private List<Recommend> smallMarketPlaceList;                   //市场推荐

    /**
     * Leaves every section null, including both marketplace lists.
     */
    public NewRecommend() {
    }

    /**
     * Assigns the seven sections in field order without copying or checking, so a null argument
     * becomes a null section.
     */
    public NewRecommend(List<Banner> bannerList, List<SaleCategoryFirst> firstLevelRecommendList, Recommend selectedProductRecommend, Recommend newProductRecommend, DiscountRecommend discountRecommend, List<Recommend> bigMarketPlaceList, List<Recommend> smallMarketPlaceList) {
        this.bannerList = bannerList;
        this.firstLevelRecommendList = firstLevelRecommendList;
        this.selectedProductRecommend = selectedProductRecommend;
        this.newProductRecommend = newProductRecommend;
        this.discountRecommend = discountRecommend;
        this.bigMarketPlaceList = bigMarketPlaceList;
        this.smallMarketPlaceList = smallMarketPlaceList;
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

    public Recommend getSelectedProductRecommend() {
        return selectedProductRecommend;
    }

    public void setSelectedProductRecommend(Recommend selectedProductRecommend) {
        this.selectedProductRecommend = selectedProductRecommend;
    }

    public Recommend getNewProductRecommend() {
        return newProductRecommend;
    }

    public void setNewProductRecommend(Recommend newProductRecommend) {
        this.newProductRecommend = newProductRecommend;
    }

    public DiscountRecommend getDiscountRecommend() {
        return discountRecommend;
    }

    public void setDiscountRecommend(DiscountRecommend discountRecommend) {
        this.discountRecommend = discountRecommend;
    }

    public List<Recommend> getBigMarketPlaceList() {
        return bigMarketPlaceList;
    }

    public void setBigMarketPlaceList(List<Recommend> bigMarketPlaceList) {
        this.bigMarketPlaceList = bigMarketPlaceList;
    }

    /**
     * Returns the stored list itself; adding to it changes this object.
     */
    public List<Recommend> getSmallMarketPlaceList() {
        return smallMarketPlaceList;
    }

    public void setSmallMarketPlaceList(List<Recommend> smallMarketPlaceList) {
        this.smallMarketPlaceList = smallMarketPlaceList;
    }
}
