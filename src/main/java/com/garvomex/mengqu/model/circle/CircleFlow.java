/*
 * Bundles three independent lists, UgcBanner entries, MyCircle entries and Moment entries, into
 * one serializable object.
 */
package com.garvomex.mengqu.model.circle;

import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcBanner;

import java.io.Serializable;
import java.util.List;

public class CircleFlow implements Serializable {
    /**
     * None of the lists is created here, so each getter returns null until its setter is called,
     * and the stored list is the caller's own instance.
     */
    private List<UgcBanner> ugcBannerList;
    private List<MyCircle> myCircleList;
    private List<Moment> momentList;

    public List<UgcBanner> getUgcBannerList() {
        return ugcBannerList;
    }

    public void setUgcBannerList(List<UgcBanner> ugcBannerList) {
        this.ugcBannerList = ugcBannerList;
    }

    public List<MyCircle> getMyCircleList() {
        return myCircleList;
    }

    public void setMyCircleList(List<MyCircle> myCircleList) {
        this.myCircleList = myCircleList;
    }

    public List<Moment> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<Moment> momentList) {
        this.momentList = momentList;
    }
}
