/*
 * Converts a wrapped list of recommendation DTOs into Recommend models, keeping size and order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.RecommendDto;
import com.garvomex.mengqu.model.home.Recommend;

import java.util.ArrayList;
import java.util.List;

public class IPRecommendListDto implements Mapper<List<Recommend>> {
    private List<RecommendDto> ipDataDtoList;

    @Override
    public List<Recommend> transform() {
        List<Recommend> recommendList = new ArrayList<>();
        // A null list gives an empty result. Null entries stay null in the same position, so
        // output positions line up with the input.
        List<RecommendDto> recommendDtoList = this.ipDataDtoList == null ? new ArrayList<>() : this.ipDataDtoList;
        for (RecommendDto recommendDto : recommendDtoList) {
            recommendList.add(recommendDto == null ? null : recommendDto.transform());
        }
        return recommendList;
    }
}
