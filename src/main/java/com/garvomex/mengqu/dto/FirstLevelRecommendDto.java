/*
 * Copies the id and name of a first-level recommendation into a FirstLevelRecommend.
 * FirstLevelRecommendListDto calls it for each entry in its list.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.FirstLevelRecommend;

public class FirstLevelRecommendDto implements Mapper<FirstLevelRecommend> {
    private String id;
    private String name;

    @Override
    public FirstLevelRecommend transform() {
        FirstLevelRecommend firstLevelRecommend = new FirstLevelRecommend();
        firstLevelRecommend.setId(id);
        firstLevelRecommend.setName(name);
        return firstLevelRecommend;
    }
}
