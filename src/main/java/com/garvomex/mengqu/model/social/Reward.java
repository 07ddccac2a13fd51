/*
 * Pairs a UserAccount with a list of Gift objects; both are null until their setters run, and the
 * list is kept by reference, so the caller's later changes show here.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.user.UserAccount;

import java.io.Serializable;
import java.util.List;

public class Reward implements Serializable {
    private UserAccount userAccount;
    private List<Gift> giftList;

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }
}
