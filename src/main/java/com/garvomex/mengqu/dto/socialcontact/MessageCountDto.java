/*
 * Assembles the message-centre summary from four parts: the unread counters, the system message
 * count, a recommended content item and the private chat previews. Each part is converted into its
 * model type. A nested single object that is null stays null in MessageCount, while the chat list
 * is never null.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.message.MessageChatDto;
import com.garvomex.mengqu.model.message.MessageChat;
import com.garvomex.mengqu.model.socialcontact.MessageCount;

import java.util.ArrayList;
import java.util.List;

public class MessageCountDto implements Mapper<MessageCount> {
    private CountDto UnreadDto;
    private SysMsgCountDto SysMsgDto;
    private List<MessageChatDto> privacyChatMsgDtoList;
    private RecommendUgcDto RecommendUgcDto;

    @Override
    public MessageCount transform() {
        MessageCount messageCount = new MessageCount();
        // Each nested DTO is checked before its transform is called, so a response without that
        // section leaves the matching model property null instead of throwing.
        messageCount.setCount(UnreadDto == null ? null : UnreadDto.transform());
        messageCount.setSysMsgCount(SysMsgDto == null ? null : SysMsgDto.transform());
        messageCount.setRecommendUgc(RecommendUgcDto == null ?  null : RecommendUgcDto.transform());
        List<MessageChat> messageChatList = new ArrayList<>();
        // A null chat list becomes an empty list, so callers can iterate over messageChatList
        // without checking for null.
        List<MessageChatDto> chatDtoList = privacyChatMsgDtoList == null ? new ArrayList<MessageChatDto>() : privacyChatMsgDtoList;
        for(MessageChatDto messageChatDto : chatDtoList){
            messageChatList.add(messageChatDto.transform());
        }
        messageCount.setMessageChatList(messageChatList);
        return messageCount;
    }
}
