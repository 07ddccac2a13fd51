/*
 * Serializable row for one gift giver: the user id, avatar, name and the total gift value as a
 * double.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Show the gift's item data
 */

public class Gift implements Serializable {

    private String userId;
    private String userAvatar;
    private String userName;
    /**
     * A double, so a total may carry a fraction, and an unset value reads 0.0.
     */
    private double giftTotalValue;

    public Gift(){}

    /**
     * Sets only the three display fields and leaves userId null. MessageGift holds a list of these
     * objects.
     */
    public Gift(String userAvatar, String userName, double giftTotalValue) {
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.giftTotalValue = giftTotalValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getGiftTotalValue() {
        return giftTotalValue;
    }

    public void setGiftTotalValue(double giftTotalValue) {
        this.giftTotalValue = giftTotalValue;
    }
}
