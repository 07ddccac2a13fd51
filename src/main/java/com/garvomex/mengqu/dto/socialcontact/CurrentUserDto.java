/*
 * Maps the current user's id, name, avatar and gift value from this DTO onto a new CurrentUser
 * model; MessageGiftDto uses it to fill that message's current user.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.CurrentUser;

public class CurrentUserDto  implements Mapper<CurrentUser>{
    private String selfId;
    private String selfName;
    private double selfGiftValue;
    private String selfAvatar;


    @Override
    public CurrentUser transform() {
        CurrentUser currentUser = new CurrentUser();
        currentUser.setSelfId(selfId);
        currentUser.setSelfName(selfName);
        // The gift value is a double and is passed on without rounding.
        currentUser.setSelfGiftValue(selfGiftValue);
        currentUser.setSelfAvatar(selfAvatar);
        return currentUser;
    }
}
