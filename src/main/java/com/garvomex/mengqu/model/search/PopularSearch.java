/*
 * Bundles popular search titles with a list of SpuBrief items as two independent lists; nothing in
 * this class ties an index in one list to the same index in the other.
 */
package com.garvomex.mengqu.model.search;

import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class PopularSearch implements Serializable {
    private List<String> popularSearchTitleList;
    /**
     * Both setters store the given list reference without copying, so the caller and this object
     * share one list.
     */
    private List<SpuBrief> popularSearchSpuList;

    public List<String> getPopularSearchTitleList() {
        return popularSearchTitleList;
    }

    public void setPopularSearchTitleList(List<String> popularSearchTitleList) {
        this.popularSearchTitleList = popularSearchTitleList;
    }

    public List<SpuBrief> getPopularSearchSpuList() {
        return popularSearchSpuList;
    }

    public void setPopularSearchSpuList(List<SpuBrief> popularSearchSpuList) {
        this.popularSearchSpuList = popularSearchSpuList;
    }
}
