/*
 * Converts a list of system message records into SystemMessage models, one element at a time and
 * in order, through SystemMessageDto.transform.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListDto implements Mapper<List<SystemMessage>>{
    private List<SystemMessageDto> SysDtoList;
    @Override
    public List<SystemMessage> transform() {
        List<SystemMessage> systemMessageList = new ArrayList<>();
        // A missing list yields an empty result rather than null; elements are not null-checked,
        // so a null entry throws.
        List<SystemMessageDto> systemMessageDtoList = SysDtoList == null ? new ArrayList<SystemMessageDto>() : SysDtoList;
        for (SystemMessageDto systemMessageDto : systemMessageDtoList) {
            systemMessageList.add(systemMessageDto.transform());
        }
        return systemMessageList;
    }
}
