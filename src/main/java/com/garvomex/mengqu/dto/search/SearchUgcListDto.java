/*
 * Converts each SearchUgcDto in ugcDtoList into a SearchUgc and returns them in a new list with
 * the same order and size.
 */
package com.garvomex.mengqu.dto.search;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.search.SearchUgc;

import java.util.ArrayList;
import java.util.List;

public class SearchUgcListDto implements Mapper<List<SearchUgc>> {

    private List<SearchUgcDto> ugcDtoList;

    @Override
    public List<SearchUgc> transform() {
        List<SearchUgc> ugcs=new ArrayList<>();
        // A null list gives an empty result, and null elements stay null.
        for (SearchUgcDto searchUgcDto : ugcDtoList == null ? new ArrayList<SearchUgcDto>() : ugcDtoList) {
            ugcs.add(searchUgcDto == null ? null : searchUgcDto.transform());
        }
        return ugcs;
    }
}
