/*
 * Combines a UgcUser, a Recharge, an optional ugc id and a list of GiftRankingIn items into one
 * Serializable record, plus a show flag. Instances are built with one of the two filling
 * constructors or with setters. The list reference is stored exactly as passed in, with no copy
 * and no check.
 */
package com.garvomex.mengqu.model.socialcontact;

import com.garvomex.mengqu.model.social.Recharge;
import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;
import java.util.List;

/**
 * Save the tab of gift owner data,include value of gift,name of user and avatar of user, name of gift and image of gift.
 */

public class GiftRankingOut implements Serializable {
    private UgcUser userDto;
    private Recharge giftDto;
    private String ugcId;
    private List<GiftRankingIn> giftList;
    /**
     * No constructor sets this flag, so it starts false and changes only through setShow.
     */
    private boolean show;

    public GiftRankingOut() {
    }

    /**
     * Leaves ugcId null. Use the four-argument constructor below when the ugc id is known.
     */
    public GiftRankingOut(UgcUser userDto, Recharge giftDto, List<GiftRankingIn> giftList) {
        this.userDto = userDto;
        this.giftDto = giftDto;
        this.giftList = giftList;
    }

    public GiftRankingOut(UgcUser userDto, Recharge giftDto, String ugcId, List<GiftRankingIn> giftList) {
        this.userDto = userDto;
        this.giftDto = giftDto;
        this.ugcId = ugcId;
        this.giftList = giftList;
    }

    public UgcUser getUserDto() {
        return userDto;
    }

    public void setUserDto(UgcUser userDto) {
        this.userDto = userDto;
    }

    public Recharge getGiftDto() {
        return giftDto;
    }

    public void setGiftDto(Recharge giftDto) {
        this.giftDto = giftDto;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public List<GiftRankingIn> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftRankingIn> giftList) {
        this.giftList = giftList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
