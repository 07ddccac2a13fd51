/*
 * Converts a list of UgcDto posts into a new list of Ugc models, returning an empty list for a
 * null field and keeping null entries as null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Ugc;

import java.util.ArrayList;
import java.util.List;

public class UgcListDto implements Mapper<List<Ugc>> {

    private List<UgcDto> ugcDtoList;

    @Override
    public List<Ugc> transform() {
        List<Ugc> ugcs = new ArrayList<>();
        for (UgcDto ugcDto : ugcDtoList == null ? new ArrayList<UgcDto>() : ugcDtoList) {
            ugcs.add(ugcDto == null ? null : ugcDto.transform());
        }
        return ugcs;
    }
}
