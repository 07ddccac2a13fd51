/*
 * Wraps a single converted RankDetailData in a new RankDetailAllData.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.RankDetailAllData;

public class RankDetailAllDataDto implements Mapper<RankDetailAllData> {
    private RankDetailDataDto detailsDto;

    @Override
    public RankDetailAllData transform() {
        RankDetailAllData rankDetailAllData=new RankDetailAllData();
        // detailsDto is dereferenced directly, so it must be set before transform.
        rankDetailAllData.setRankDetailData(detailsDto.transform());
        return rankDetailAllData;
    }

}
