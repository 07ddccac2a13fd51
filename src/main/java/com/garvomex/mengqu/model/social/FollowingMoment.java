/*
 * Pairs a list of UgcUser entries with a list of Ugc items; the lists are stored independently, so
 * index i in one has no set relation to index i in the other.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class FollowingMoment implements Serializable {
    private List<UgcUser> ugcUserList;
    private List<Ugc> ugcList;

    public List<UgcUser> getUgcUserList() {
        return ugcUserList;
    }

    public void setUgcUserList(List<UgcUser> ugcUserList) {
        this.ugcUserList = ugcUserList;
    }

    public List<Ugc> getUgcList() {
        return ugcList;
    }

    public void setUgcList(List<Ugc> ugcList) {
        this.ugcList = ugcList;
    }
}
