/*
 * Builds a PopularSearch from a list of search titles and a list of product briefs, converting
 * each SpuBriefDto into a SpuBrief.
 */
package com.garvomex.mengqu.dto.search;

import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.search.PopularSearch;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索表类
 */

public class PopularSearchDto implements Mapper<PopularSearch> {

    private List<String> searchDtoList;

    private List<SpuBriefDto> spuDtoList;

    @Override
    public PopularSearch transform() {
        PopularSearch popularSearch = new PopularSearch();
        // Titles need no conversion, and searchDtoList goes to the setter as is, even when it is
        // null.
        popularSearch.setPopularSearchTitleList(searchDtoList);

        List<SpuBrief> spuBriefs = new ArrayList<>();

        for (SpuBriefDto spuBriefDto : spuDtoList == null ? new ArrayList<SpuBriefDto>() : spuDtoList) {
            // Null product entries stay null, so positions match the source list.
            spuBriefs.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }

        popularSearch.setPopularSearchSpuList(spuBriefs);
        return popularSearch;
    }
}
