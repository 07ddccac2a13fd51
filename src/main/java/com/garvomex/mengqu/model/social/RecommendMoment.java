/*
 * Bundles five independent lists: banners, moments, circles, users and popular-list tag data. Each
 * list is stored and returned by reference with no copying, so whoever sets a list can still
 * change what later getters see. Each field starts null, not empty, so readers must check before
 * iterating. Java serialization of an instance requires the elements of every list, including
 * Moment, Circle and PopularListTagData, to be serializable too.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.rank.PopularListTagData;

import java.io.Serializable;
import java.util.List;

public class RecommendMoment implements Serializable {
    private List<UgcBanner> ugcBannerList;
    private List<Moment> momentList;
    private List<Circle> circleList;
    private List<UgcUser> ugcUserList;
    private List<PopularListTagData> popularListTagDataList;

    public List<UgcBanner> getUgcBannerList() {
        return ugcBannerList;
    }

    public void setUgcBannerList(List<UgcBanner> ugcBannerList) {
        this.ugcBannerList = ugcBannerList;
    }

    public List<Moment> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<Moment> momentList) {
        this.momentList = momentList;
    }

    public List<Circle> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
    }

    public List<UgcUser> getUgcUserList() {
        return ugcUserList;
    }

    public void setUgcUserList(List<UgcUser> ugcUserList) {
        this.ugcUserList = ugcUserList;
    }

    public List<PopularListTagData> getPopularListTagDataList() {
        return popularListTagDataList;
    }

    public void setPopularListTagDataList(List<PopularListTagData> popularListTagDataList) {
        this.popularListTagDataList = popularListTagDataList;
    }
}
