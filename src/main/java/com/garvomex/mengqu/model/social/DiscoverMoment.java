/*
 * Wraps one list of Ugc items; the setter stores the caller's list reference and the getter hands
 * back that same list.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class DiscoverMoment implements Serializable {
    private List<Ugc> ugcList;

    public List<Ugc> getUgcList() {
        return ugcList;
    }

    public void setUgcList(List<Ugc> ugcList) {
        this.ugcList = ugcList;
    }
}
