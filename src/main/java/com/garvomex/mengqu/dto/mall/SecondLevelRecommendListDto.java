/*
 * Converts a list of second-level recommendation entries into models, one per entry, in the same
 * order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.SecondLevelRecommend;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelRecommendListDto implements Mapper<List<SecondLevelRecommend>> {
    private List<SecondLevelRecommendDto> secondLevelRecommendDtoList;

    @Override
    public List<SecondLevelRecommend> transform() {
        List<SecondLevelRecommend> secondLevelRecommendList = new ArrayList<>();
       // The loop has no braces, so its body is only the single add statement. A null source list
       // gives an empty result.
       for (SecondLevelRecommendDto s : secondLevelRecommendDtoList == null
               ? new ArrayList<SecondLevelRecommendDto>() : secondLevelRecommendDtoList)
           secondLevelRecommendList.add(s.transform());
        return secondLevelRecommendList;
    }
}
