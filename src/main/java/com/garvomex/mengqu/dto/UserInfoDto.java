/*
 * Converts a user summary with four order-status counts and a nested UserDto into a UserInfo
 * model. The nested user is converted by UserDto.transform.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserInfo;

public class UserInfoDto implements Mapper<UserInfo> {

    private int orderWaitEvaluateCount;

    private int orderWaitPayCount;

    private int orderWaitReceiveCount;

    private int orderWaitSendCount;

    private UserDto user;

    public UserInfoDto() {
    }

    @Override
    public UserInfo transform() {
        UserInfo userInfo = new UserInfo();
        userInfo.setOrderWaitEvaluateCount(this.orderWaitEvaluateCount);
        userInfo.setOrderWaitPayCount(this.orderWaitPayCount);
        userInfo.setOrderWaitReceiveCount(this.orderWaitReceiveCount);
        userInfo.setOrderWaitSendCount(this.orderWaitSendCount);
        // user must be non-null here; a missing user throws NullPointerException, unlike the null
        // handling in TracesMessageDto.
        userInfo.setUser(this.user.transform());
        return userInfo;
    }


}
