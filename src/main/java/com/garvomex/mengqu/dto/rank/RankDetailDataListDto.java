/*
 * Converts each RankDetailDataDto in detailsDto into a RankDetailData and returns them in a new
 * list with the same order and size.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.RankDetailData;

import java.util.ArrayList;
import java.util.List;

public class RankDetailDataListDto implements Mapper<List<RankDetailData>> {

    private List<RankDetailDataDto> detailsDto;
    @Override
    public List<RankDetailData> transform() {
        List<RankDetailData> list=new ArrayList<>();
        // A null list gives an empty result; elements must be non-null.
        for (RankDetailDataDto rankDetailDataDto : detailsDto == null ? new ArrayList<RankDetailDataDto>() : detailsDto) {
            list.add(rankDetailDataDto.transform());
        }
        return list;
    }
}
