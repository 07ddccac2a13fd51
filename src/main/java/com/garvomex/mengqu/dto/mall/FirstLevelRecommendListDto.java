/*
 * Turns the held list of FirstLevelRecommendDto into FirstLevelRecommend models by calling
 * transform on each one in order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.FirstLevelRecommend;

import java.util.ArrayList;
import java.util.List;

public class FirstLevelRecommendListDto implements Mapper<List<FirstLevelRecommend>> {
    /**
     * This field is package-private, unlike the private fields of the other DTOs here, so classes
     * in this package can read or set it directly.
     */
    List<FirstLevelRecommendDto> firstLevelRecommendDtoList;

    @Override
    public List<FirstLevelRecommend> transform() {
        List<FirstLevelRecommend> firstLevelRecommendList = new ArrayList<>();
        // A null field returns an empty list, and elements are not null-checked.
        List<FirstLevelRecommendDto> firstLevelRecommendDtoList = this.firstLevelRecommendDtoList == null ? new ArrayList<>() : this.firstLevelRecommendDtoList;
        for (FirstLevelRecommendDto firstLevelRecommendDto : firstLevelRecommendDtoList) {
            firstLevelRecommendList.add(firstLevelRecommendDto.transform());
        }
        return firstLevelRecommendList;
    }
}
