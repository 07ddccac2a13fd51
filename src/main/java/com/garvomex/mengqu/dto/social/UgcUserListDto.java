/*
 * Converts userDtoList into a new list of UgcUser models, each one built with
 * UgcUserDto.transform(); a null field returns an empty list and null entries stay null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class UgcUserListDto implements Mapper<List<UgcUser>> {

    private List<UgcUserDto> userDtoList;

    public UgcUserListDto() {
    }

    @Override
    public List<UgcUser> transform() {
        List<UgcUser> ugcUserList = new ArrayList<>();
        List<UgcUserDto> tempList = userDtoList == null ? new ArrayList<>() : userDtoList;
        for (UgcUserDto temp : tempList) {
            ugcUserList.add(temp == null ? null : temp.transform());

        }
        return ugcUserList;
    }
}
