/*
 * Maps each RankDataDto in rankingDtoList to a RankData and returns them in a new list in the same
 * order; each entry converts its own image list.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.RankData;

import java.util.ArrayList;
import java.util.List;

public class RankDataListDto implements Mapper<List<RankData>> {

    private List<RankDataDto> rankingDtoList;

    @Override
    public List<RankData> transform() {
        List<RankData> rankDatas=new ArrayList<>();
        // A null list gives an empty result.
        for (RankDataDto rankDataDto : rankingDtoList == null ? new ArrayList<RankDataDto>() : rankingDtoList) {
            rankDatas.add(rankDataDto.transform());
        }
        return rankDatas;
    }
}
