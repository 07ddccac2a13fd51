/*
 * Holds a chat message as it arrives and copies each field into a new MessageChat, converting the
 * nested sender through UgcUserDto.transform.
 */
package com.garvomex.mengqu.dto.message;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.message.MessageChat;

public class MessageChatDto implements Mapper<MessageChat> {

    private String id;

    private String text;

    private boolean isRed;

    private UgcUserDto userDto;

    private long createdTime;

    private String secretsToken;

    @Override
    public MessageChat transform() {
        MessageChat chat = new MessageChat();
        chat.setId(id);
        chat.setText(text);
        chat.setRed(isRed);
        chat.setCreatedTime(createdTime);
        // userDto is dereferenced with no null check, so it must be set before transform is
        // called.
        chat.setUserDto(userDto.transform());
        chat.setSecretsToken(secretsToken);
        return chat;
    }

}
