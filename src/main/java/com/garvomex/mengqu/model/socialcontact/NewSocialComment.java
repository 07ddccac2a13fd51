/*
 * Serializable record for one entry in a comment list. It holds ids for the entry itself, its
 * parent comment and its ugc, two UgcUser objects in userDto and useeDto, text, an image, a ugc
 * URL and type, two long times, a GiftRankingIn list and an int viewType. Two constructors fill
 * different small subsets of these fields, and the no-argument one fills none. Every other field
 * is set only through its setter.
 */
package com.garvomex.mengqu.model.socialcontact;

import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;
import java.util.List;

/**
 * The entity class of the list which has all the detailed information of commment.
 */

public class NewSocialComment implements Serializable {

    private String id;
    private UgcUser userDto;
    private String parentCommentId;
    /**
     * createdAt and createdTime are two separate longs. The constructors set only createdTime, so
     * createdAt reads 0 unless setCreatedAt is called.
     */
    private long createdAt;
    private String type;
    private UgcUser useeDto;
    private String text;
    private long createdTime;
    private String ugcId;
    private String image;
    private String ugcUrl;
    private String ugcType;
    private List<GiftRankingIn> giftInList;
    /**
     * A plain int with no check against any fixed set of values; it reads 0 when unset.
     */
    private int viewType;

    /**
     * Leaves all references null and both times and viewType at 0.
     */
    public NewSocialComment(){}

    /**
     * Sets only createdTime, image and userDto. giftInList stays null, so code that calls
     * getGiftInList on items built this way must handle null.
     */
    public NewSocialComment(long createdTime, String image, UgcUser userDto) {
        this.createdTime = createdTime;
        this.image = image;
        this.userDto = userDto;
    }

    /**
     * Does the same as the three-argument constructor and also stores giftInList. The list
     * reference is kept as passed, not copied.
     */
    public NewSocialComment(long createdTime, String image, UgcUser userDto,List<GiftRankingIn> giftInList) {
        this.createdTime = createdTime;
        this.image = image;
        this.userDto = userDto;
        this.giftInList = giftInList;
    }

    public String getUgcUrl() {
        return ugcUrl;
    }

    public void setUgcUrl(String ugcUrl) {
        this.ugcUrl = ugcUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UgcUser getUseeDto() {
        return useeDto;
    }

    public void setUseeDto(UgcUser useeDto) {
        this.useeDto = useeDto;
    }

    public UgcUser getUserDto() {
        return userDto;
    }

    public void setUserDto(UgcUser userDto) {
        this.userDto = userDto;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<GiftRankingIn> getGiftInList() {
        return giftInList;
    }

    public void setGiftInList(List<GiftRankingIn> giftInList) {
        this.giftInList = giftInList;
    }

    public String getUgcType() {
        return ugcType;
    }

    public void setUgcType(String ugcType) {
        this.ugcType = ugcType;
    }
}
