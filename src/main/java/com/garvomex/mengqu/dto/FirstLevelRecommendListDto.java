/*
 * Turns a wrapped list of first-level recommendation DTOs into models in the same order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.FirstLevelRecommend;

import java.util.ArrayList;
import java.util.List;

public class FirstLevelRecommendListDto implements Mapper<List<FirstLevelRecommend>> {
    /**
     * Package-private rather than private like the fields of the other DTOs here, so code in this
     * package can set it directly.
     */
    List<FirstLevelRecommendDto> firstLevelRecommendDtoList;

    @Override
    public List<FirstLevelRecommend> transform() {
        List<FirstLevelRecommend> firstLevelRecommendList = new ArrayList<>();
        // A null list maps to an empty result. Elements are not null-checked, so every entry must
        // be non-null or the loop throws.
        List<FirstLevelRecommendDto> firstLevelRecommendDtos = this.firstLevelRecommendDtoList == null ? new ArrayList<>() : this.firstLevelRecommendDtoList;
        for (FirstLevelRecommendDto firstLevelRecommendDto : firstLevelRecommendDtos) {
            firstLevelRecommendList.add(firstLevelRecommendDto.transform());
        }
        return firstLevelRecommendList;
    }
}
