/*
 * Serializable holder for the current user's id, name, gift value and avatar, read and written
 * only through plain getters and setters.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

public class CurrentUser implements Serializable {
    private String selfId;
    private String selfName;
    /**
     * A double, so a fractional gift value keeps its fraction, and an unset value reads 0.0.
     * MessageGift pairs this object with its list of Gift entries.
     */
    private double selfGiftValue;
    private String selfAvatar;

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public double getSelfGiftValue() {
        return selfGiftValue;
    }

    public void setSelfGiftValue(double selfGiftValue) {
        this.selfGiftValue = selfGiftValue;
    }

    public String getSelfAvatar() {
        return selfAvatar;
    }

    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }
}
