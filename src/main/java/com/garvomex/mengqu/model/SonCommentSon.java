/*
 * A serializable comment entry with ids, text, an image, a type, two UgcUser objects, a view type
 * and a list of GiftRankingIn entries. Each member is a private field with a matching getter and
 * setter. Nothing here checks, derives or links any value to another.
 */
package com.garvomex.mengqu.model;

import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;

import java.io.Serializable;
import java.util.List;

public class SonCommentSon implements Serializable {
    private String id;
    /**
     * createdTime and createdAt are two separate long fields. Setting one leaves the other
     * unchanged, and each reads 0 until it is set.
     */
    private long createdTime;
    private String ugcUrl;
    private String text;
    private String parentCommentId;
    private long createdAt;
    private String type;
    private String ugcId;
    private String image;
    /**
     * useeDto and userDto are distinct UgcUser references. Each starts as null and is never filled
     * from the other.
     */
    private UgcUser useeDto;
    private UgcUser userDto;
    /**
     * viewType defaults to 0 when never set, so an unset object and one set to 0 look the same.
     */
    private int viewType;
    private List<GiftRankingIn> giftInList;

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

    public String getUgcUrl() {
        return ugcUrl;
    }

    public void setUgcUrl(String ugcUrl) {
        this.ugcUrl = ugcUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object. It is null until setGiftInList is called.
     */
    public List<GiftRankingIn> getGiftInList() {
        return giftInList;
    }

    public void setGiftInList(List<GiftRankingIn> giftInList) {
        this.giftInList = giftInList;
    }
}
