/*
 * Bundles a second form of recommendation data: banners, first-level categories, second-level new
 * recommendations, and single discount and subject recommendation objects. Fields carry an m
 * prefix that the accessor names drop.
 */
package com.garvomex.mengqu.vo;

import java.io.Serializable;
import java.util.List;

public class NewRecommend implements Serializable {

    /**
     * With no imports, Banner, SaleCategoryFirst and the other types here resolve within this
     * package, not to the model.banner and model.category classes HomeRecommend imports, so lists
     * from the two holders are not interchangeable.
     */
    private List<Banner> mBannerList;
    private List<SaleCategoryFirst> mFirstLevelRecommendList;
    private List<SecondLevelNewRecommend> mSecondLevelNewRecommendList;
    private DiscountRecommend mDiscountRecommend;
    private SubjectRecommend mSubjectRecommend;

    public NewRecommend() {
        super();
    }

    /**
     * Stores all five references as given; the discount and subject recommendations are single
     * objects rather than lists and may be null.
     */
    public NewRecommend(List<Banner> bannerList, List<SaleCategoryFirst> firstLevelRecommendList, List<SecondLevelNewRecommend> secondLevelNewRecommendList, DiscountRecommend discountRecommend, SubjectRecommend subjectRecommend) {
        mBannerList = bannerList;
        mFirstLevelRecommendList = firstLevelRecommendList;
        mSecondLevelNewRecommendList = secondLevelNewRecommendList;
        mDiscountRecommend = discountRecommend;
        mSubjectRecommend = subjectRecommend;
    }

    public List<Banner> getBannerList() {
        return mBannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        mBannerList = bannerList;
    }

    public List<SaleCategoryFirst> getFirstLevelRecommendList() {
        return mFirstLevelRecommendList;
    }

    public void setFirstLevelRecommendList(List<SaleCategoryFirst> firstLevelRecommendList) {
        mFirstLevelRecommendList = firstLevelRecommendList;
    }

    public List<SecondLevelNewRecommend> getSecondLevelNewRecommendList() {
        return mSecondLevelNewRecommendList;
    }

    public void setSecondLevelNewRecommendList(List<SecondLevelNewRecommend> secondLevelNewRecommendList) {
        mSecondLevelNewRecommendList = secondLevelNewRecommendList;
    }

    public DiscountRecommend getDiscountRecommend() {
        return mDiscountRecommend;
    }

    public void setDiscountRecommend(DiscountRecommend discountRecommend) {
        mDiscountRecommend = discountRecommend;
    }

    public SubjectRecommend getSubjectRecommend() {
        return mSubjectRecommend;
    }

    public void setSubjectRecommend(SubjectRecommend subjectRecommend) {
        mSubjectRecommend = subjectRecommend;
    }
}
