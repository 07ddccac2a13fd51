/*
 * Holds a user's nickname, mengbi amount, balance and points, and copies all four onto a new
 * UserAccount in transform. The double amounts are not rounded or checked.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserAccount;

/**
 * 用户账户DTO
 *
 */

public class UserAccountDto implements Mapper<UserAccount> {
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 萌币
     **/
    private double mengbi;
    /**
     * 余额
     **/
    private double balance;

    /**
     * 积分
     **/
    private int point;


    @Override
    public UserAccount transform() {
        UserAccount userAccount = new UserAccount();
        userAccount.setBalance(balance);
        userAccount.setNickname(nickname);
        userAccount.setMengbi(mengbi);
        userAccount.setPoint(point);
        return userAccount;
    }
}
