/*
 * Converts a system message record into a SystemMessage model by copying its scalar fields and
 * converting its nested user and data parts through their own transform calls; the user part is
 * always converted, while the data part is optional.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.socialcontact.SystemMessage;

public class SystemMessageDto implements Mapper<SystemMessage>{
    private UgcUserDto userDto;
    private String text;
    private long createdTime;
    private String actionDestination;
    private String actionName;
    private SysMessageDataDto data;
    private String sysMsgId;
    @Override
    public SystemMessage transform() {
        SystemMessage systemMessage = new SystemMessage();
        // userDto has no null check, so a record without it makes transform throw a
        // NullPointerException.
        systemMessage.setUserDto(userDto.transform());
        systemMessage.setText(text);
        systemMessage.setCreatedTime(createdTime);
        systemMessage.setActionName(actionName);
        systemMessage.setActionDestination(actionDestination);
        if (data != null) {
            systemMessage.setData(data.transform());
        }
        systemMessage.setSysMsgId(sysMsgId);
        return systemMessage;
    }
}
