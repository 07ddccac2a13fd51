/*
 * Pairs a long rewardValue with a list of UgcUser objects. The total is set separately, so nothing
 * here sums it from the users' giftValue fields.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class UgcReward implements Serializable {
    private long rewardValue;
    private List<UgcUser> ugcUserList;

    public long getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(long rewardValue) {
        this.rewardValue = rewardValue;
    }

    public List<UgcUser> getUgcUserList() {
        return ugcUserList;
    }

    public void setUgcUserList(List<UgcUser> ugcUserList) {
        this.ugcUserList = ugcUserList;
    }
}
