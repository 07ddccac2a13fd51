/*
 * Copies an image reference into a RankDetailData and converts its list of PointsDto into Points,
 * keeping their order.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.Points;
import com.garvomex.mengqu.model.rank.RankDetailData;

import java.util.ArrayList;
import java.util.List;

public class RankDetailDataDto implements Mapper<RankDetailData> {

    private String image;

    private List<PointsDto> points;

    @Override
    public RankDetailData transform() {
        RankDetailData rankDetailData=new RankDetailData();
        rankDetailData.setImage(image);
        List<Points> rankDetailDataPoints=new ArrayList<>();
        // A null points list becomes an empty list on the result; each element must be non-null
        // because it is transformed with no check.
        for (PointsDto pointsDto : points == null ? new ArrayList<PointsDto>() : points) {
            rankDetailDataPoints.add(pointsDto.transform());
        }
        rankDetailData.setPoints(rankDetailDataPoints);

        return rankDetailData;
    }

}
