/*
 * Copies id and name into a new FirstLevelRecommend, and null values pass through unchanged.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.FirstLevelRecommend;

public class FirstLevelRecommendDto implements Mapper<FirstLevelRecommend> {
    private String id;
    private String name;

    /**
     * FirstLevelRecommendListDto.transform calls this once per element.
     */
    @Override
    public FirstLevelRecommend transform() {
        FirstLevelRecommend firstLevelRecommend = new FirstLevelRecommend();
        firstLevelRecommend.setId(id);
        firstLevelRecommend.setName(name);
        return firstLevelRecommend;
    }
}
