/*
 * Gathers the parts of a home page layout into one serializable object: the banner carousel, the
 * first-row categories, a list of new-product sub-recommendations, one discount campaign and one
 * subject section. It only stores references to these parts and neither builds nor checks them, so
 * any of them is null when the no-argument constructor is used and no setter has run.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐
 */
public class HomeNewRecommend implements Serializable {
    private List<Banner> bannerList;                             //推荐模块之滚动视图数据
    /**
     * The element type is SaleCategoryFirst, so the first row is read as sale categories.
     */
    private List<SaleCategoryFirst> firstLevelRecommendList;                //推荐模块之第一行列表视图
    private List<SecondLevelNewRecommend> secondLevelNewRecommendList;      //首页新品子列表推荐
    /**
     * A single campaign rather than a list, so this object holds at most one discount campaign.
     */
    private DiscountRecommend discountRecommend;                //首页限时优惠活动推荐
    private SubjectRecommend subjectRecommend;                  //推荐模块二级专题

    /**
     * All five parts start null here.
     */
    public HomeNewRecommend() {
    }

    /**
     * Takes the five parts in field order and keeps each by reference.
     */
    public HomeNewRecommend(List<Banner> bannerList, List<SaleCategoryFirst> firstLevelRecommendList, List<SecondLevelNewRecommend> secondLevelNewRecommendList, DiscountRecommend discountRecommend, SubjectRecommend subjectRecommend) {
        this.bannerList = bannerList;
        this.firstLevelRecommendList = firstLevelRecommendList;
        this.secondLevelNewRecommendList = secondLevelNewRecommendList;
        this.discountRecommend = discountRecommend;
        this.subjectRecommend = subjectRecommend;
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

    public List<SecondLevelNewRecommend> getSecondLevelNewRecommendList() {
        return secondLevelNewRecommendList;
    }

    public void setSecondLevelNewRecommendList(List<SecondLevelNewRecommend> secondLevelNewRecommendList) {
        this.secondLevelNewRecommendList = secondLevelNewRecommendList;
    }

    public DiscountRecommend getDiscountRecommend() {
        return discountRecommend;
    }

    public void setDiscountRecommend(DiscountRecommend discountRecommend) {
        this.discountRecommend = discountRecommend;
    }

    public SubjectRecommend getSubjectRecommend() {
        return subjectRecommend;
    }

    public void setSubjectRecommend(SubjectRecommend subjectRecommend) {
        this.subjectRecommend = subjectRecommend;
    }
}
