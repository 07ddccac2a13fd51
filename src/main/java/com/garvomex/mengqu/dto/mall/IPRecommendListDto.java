/*
 * Maps ipDataDtoList to Recommend models through RecommendDto.transform, keeping the input order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.Recommend;

import java.util.ArrayList;
import java.util.List;

public class IPRecommendListDto implements Mapper<List<Recommend>> {

    private List<RecommendDto> ipDataDtoList;

    @Override
    public List<Recommend> transform() {
        List<Recommend> recommendList = new ArrayList<>();
        List<RecommendDto> dataDtoList = ipDataDtoList == null ? new ArrayList<>() : ipDataDtoList;
        for (RecommendDto recommendDto : dataDtoList) {
            // Null elements stay null in the output, and a null list yields an empty one, so the
            // result size equals the input size, or zero.
            recommendList.add(recommendDto == null ? null : recommendDto.transform());
        }
        return recommendList;
    }
}
