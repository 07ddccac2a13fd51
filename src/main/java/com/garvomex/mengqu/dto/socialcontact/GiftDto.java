/*
 * Maps one gift giver's id, avatar, name and total gift value onto a new Gift model;
 * MessageGiftDto converts its list of givers through this method.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Gift;

public class GiftDto implements Mapper<Gift> {
    private String userId;
    private String userAvatar;
    private String userName;
    private double giftTotalValue;

    @Override
    public Gift transform() {
        Gift gift = new Gift();
        gift.setUserId(userId);
        gift.setUserAvatar(userAvatar);
        gift.setUserName(userName);
        // giftTotalValue is a double and is copied without rounding.
        gift.setGiftTotalValue(giftTotalValue);
        return  gift;
    }
}
