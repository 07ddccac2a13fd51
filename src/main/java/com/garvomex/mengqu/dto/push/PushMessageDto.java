/*
 * Copies a push title and content into a PushMessage and converts the custom payload through
 * SelfPushDto, which in turn converts its own PushTypeDto.
 */
package com.garvomex.mengqu.dto.push;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.push.PushMessage;

public class PushMessageDto implements Mapper<PushMessage> {

    private String title;
    private String content;
    private SelfPushDto selfDefineContentString;

    @Override
    public PushMessage transform() {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setTitle(title);
        pushMessage.setContent(content);
        // A null payload is passed on as null.
        pushMessage.setSelfDefineContentString(selfDefineContentString == null ? null : selfDefineContentString.transform());
        return pushMessage;
    }
}
