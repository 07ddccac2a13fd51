/*
 * Converts account figures (balance, mengbi, point) and the nickname into a UserAccount model by
 * copying each field unchanged; unset numeric fields carry Java's default of zero.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserAccount;

public class UserAccountDto implements Mapper<UserAccount> {

    private double balance;

    private double mengbi;

    private String nickname;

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
