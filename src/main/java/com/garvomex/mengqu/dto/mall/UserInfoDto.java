/*
 * Combines a user's profile with counts of that user's orders waiting for payment, shipping,
 * receipt and a review. Transform builds a UserInfo whose user comes from the nested UserDto's
 * transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserInfo;

/**
 * 用户实体信息
 *
 */

public class UserInfoDto implements Mapper<UserInfo> {

    private UserDto user;

    /**
     * 等待支付的订单数量
     */
    private int orderWaitPayCount;

    /**
     * 等待邮寄订单数量
     */
    private int orderWaitSendCount;

    /**
     * 等待收货的订单数量
     */
    private int orderWaitReceiveCount;

    /**
     * 等待评论的订单数量
     */
    private int orderWaitEvaluateCount;


    @Override
    public UserInfo transform() {
        UserInfo userInfo = new UserInfo();
        userInfo.setOrderWaitEvaluateCount(orderWaitEvaluateCount);
        userInfo.setOrderWaitPayCount(orderWaitPayCount);
        userInfo.setOrderWaitReceiveCount(orderWaitReceiveCount);
        userInfo.setOrderWaitSendCount(orderWaitSendCount);
        // The nested user is converted with no null check, so user must be set before transform is
        // called.
        userInfo.setUser(user.transform());
        return userInfo;
    }
}
