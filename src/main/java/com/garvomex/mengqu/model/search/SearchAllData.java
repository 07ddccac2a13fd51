/*
 * Collects the result groups of one search, namely SpuBrief, SearchUgc, UgcUser and Circle
 * entries, each in its own list. The class has no logic; a group that was never set stays null
 * rather than empty, so code reading it should check for null before iterating.
 */
package com.garvomex.mengqu.model.search;

import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class SearchAllData implements Serializable {
    private List<SpuBrief> spuBriefList;
    private List<SearchUgc> ugcList;
    private List<UgcUser> userList;
    private List<Circle> circleList;

    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }

    public List<SearchUgc> getUgcList() {
        return ugcList;
    }

    public void setUgcList(List<SearchUgc> ugcList) {
        this.ugcList = ugcList;
    }

    public List<UgcUser> getUserList() {
        return userList;
    }

    public void setUserList(List<UgcUser> userList) {
        this.userList = userList;
    }

    public List<Circle> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
    }
}
