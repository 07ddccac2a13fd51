/*
 * Converts tagDtoList into a new list of UgcTag models; a null field gives an empty list, and null
 * entries stay null, so [a, null] becomes [tag a, null].
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcTag;

import java.util.ArrayList;
import java.util.List;

public class UgcTagListDto implements Mapper<List<UgcTag>> {

    private List<UgcTagDto> tagDtoList;

    public UgcTagListDto() {
    }

    @Override
    public List<UgcTag> transform() {
        List<UgcTag> ugcTagList = new ArrayList<>();
        List<UgcTagDto> tempList = tagDtoList == null ? new ArrayList<>() : tagDtoList;
        for (UgcTagDto temp : tempList) {
            ugcTagList.add(temp == null ? null : temp.transform());
        }
        return ugcTagList;
    }
}
