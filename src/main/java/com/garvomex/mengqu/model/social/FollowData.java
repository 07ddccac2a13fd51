/*
 * Combines a list of FollowFlow entries, a list of recommended UgcUser entries and a followOthers
 * flag into one Serializable object.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class FollowData implements Serializable {
    private List<FollowFlow> followFlowList;
    private List<UgcUser> recommendUserList;
    /**
     * followOthers defaults to false and is not derived from either list, so an empty
     * followFlowList and a true flag can coexist.
     */
    private boolean followOthers;

    public List<FollowFlow> getFollowFlowList() {
        return followFlowList;
    }

    public void setFollowFlowList(List<FollowFlow> followFlowList) {
        this.followFlowList = followFlowList;
    }

    public List<UgcUser> getRecommendUserList() {
        return recommendUserList;
    }

    public void setRecommendUserList(List<UgcUser> recommendUserList) {
        this.recommendUserList = recommendUserList;
    }

    public boolean isFollowOthers() {
        return followOthers;
    }

    public void setFollowOthers(boolean followOthers) {
        this.followOthers = followOthers;
    }
}
