/*
 * Wraps a single RankDetailData in a Serializable holder; the getter returns null until
 * setRankDetailData is called.
 */
package com.garvomex.mengqu.model.rank;

import java.io.Serializable;

public class RankDetailAllData implements Serializable {
    private RankDetailData rankDetailData;

    public RankDetailData getRankDetailData() {
        return rankDetailData;
    }

    public void setRankDetailData(RankDetailData rankDetailData) {
        this.rankDetailData = rankDetailData;
    }
}
