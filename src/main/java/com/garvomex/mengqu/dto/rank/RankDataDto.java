/*
 * Builds a RankData from a layout value and a list of image entries, converting each RankIvDataDto
 * into a RankIvData.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.RankData;
import com.garvomex.mengqu.model.rank.RankIvData;

import java.util.ArrayList;
import java.util.List;

public class RankDataDto implements Mapper<RankData> {

    private int layoutWay; //布局方式

    private List<RankIvDataDto> imageDtoList;

    @Override
    public RankData transform() {
        RankData rankData = new RankData();

        rankData.setLayoutWay(layoutWay);

        List<RankIvData> rankIvDataList = new ArrayList<>();

        // A null image list falls back to an empty one, so the result always gets a non-null list;
        // each element must be non-null because it is transformed directly.
        for (RankIvDataDto imageDto : imageDtoList == null ? new ArrayList<RankIvDataDto>() : imageDtoList) {
            rankIvDataList.add(imageDto.transform());
        }
        rankData.setImageDtoList(rankIvDataList);

        return rankData;
    }

}
