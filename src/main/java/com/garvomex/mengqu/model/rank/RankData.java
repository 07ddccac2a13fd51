/*
 * Groups an int layout code with the list of RankIvData images shown under it; both are stored and
 * returned unchanged.
 */
package com.garvomex.mengqu.model.rank;

import java.io.Serializable;
import java.util.List;

public class RankData implements Serializable {
    private int layoutWay;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getImageDtoList.
     */
    private List<RankIvData> imageDtoList;

    public int getLayoutWay() {
        return layoutWay;
    }

    public void setLayoutWay(int layoutWay) {
        this.layoutWay = layoutWay;
    }

    public List<RankIvData> getImageDtoList() {
        return imageDtoList;
    }

    public void setImageDtoList(List<RankIvData> imageDtoList) {
        this.imageDtoList = imageDtoList;
    }
}
