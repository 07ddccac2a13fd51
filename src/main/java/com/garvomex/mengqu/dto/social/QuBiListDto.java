/*
 * Turns a list of QuBiDto entries into a new list of QuBi models, treating a null list as empty
 * and keeping null entries as null in place.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.QuBi;

import java.util.ArrayList;
import java.util.List;

public class QuBiListDto implements Mapper<List<QuBi>> {

    private List<QuBiDto> mengbiDtoList;

    public QuBiListDto() {
    }

    @Override
    public List<QuBi> transform() {
        List<QuBi> quBiList = new ArrayList<>();
        // For example, a null mengbiDtoList makes transform() return an empty list, never null.
        List<QuBiDto> tempList = mengbiDtoList == null ? new ArrayList<>() : mengbiDtoList;
        for (QuBiDto quBiDto : tempList) {
            quBiList.add(quBiDto == null ? null :quBiDto.transform());
        }
        return quBiList;
    }
}
