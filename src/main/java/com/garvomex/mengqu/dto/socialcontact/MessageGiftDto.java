/*
 * Pairs the current user with the list of users who gave gifts, converting both into a single
 * MessageGift model.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Gift;
import com.garvomex.mengqu.model.socialcontact.MessageGift;

import java.util.ArrayList;
import java.util.List;

public class MessageGiftDto  implements Mapper<MessageGift>{
    private CurrentUserDto currentUser;
    private List<GiftDto> giftDtoList;


    @Override
    public MessageGift transform() {
        MessageGift messageGift = new MessageGift();
        // A missing current user leaves the model's current user null.
        messageGift.setCurrentUser(currentUser == null ? null : currentUser.transform());
        List<Gift> list = new ArrayList<>();
        List<GiftDto> dtoList = giftDtoList == null ? new ArrayList<GiftDto>() : giftDtoList;
        for(GiftDto giftDto: dtoList) {
            // Null entries are kept as null placeholders rather than skipped, so the result has as
            // many entries as giftDtoList. For example, three DTOs with one null give three models
            // with one null.
            list.add(giftDto == null ? null : giftDto.transform());
        }
        messageGift.setGiftList(list);
        return messageGift;
    }
}
