/*
 * Represents one feed entry, mixing post fields (content, type, time, images, like, comment and
 * repost counts, gift value), the author as a UgcUser, an optional nested Moment, mention and
 * circle lists, an oldNickName and newNickName pair, and recommendation fields. The type string is
 * stored as given; no method here reads it to decide which other fields are filled, so any field
 * may be null or zero whatever type is set. The class only stores values: each setter keeps its
 * argument unchanged and each getter returns it.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.circle.Circle;

import java.io.Serializable;
import java.util.List;

public class FollowFlow implements Serializable {
    private String id;
    private String content;
    /**
     * type and repostType are free strings; comparing them needs equals, not ==, since two equal
     * strings need not be the same object.
     */
    private String type;
    private long createdTime;
    private List<String> imageUrlList;
    private boolean followed;
    private boolean liked;
    /**
     * likedCount, commentCount and repostCount are int and default to 0; setLiked does not change
     * likedCount, so both must be updated together when toggling a like.
     */
    private int likedCount;
    private int commentCount;
    private int repostCount;
    /**
     * giftValue is a double defaulting to 0.0, stored as given with no link to any Gift object.
     */
    private double giftValue;
    private String repostType;
    private UgcUser ugcUser;
    /**
     * originalMoment is a full Moment, which can hold its own originalMoment, so nested Moment
     * objects can reach any depth and all of them are serialized with this entry.
     */
    private Moment originalMoment;
    private List<AtUgcUser> atUgcUserList;
    private List<Circle> circleList;
    /**
     * oldNickName and newNickName are two plain strings; nothing here checks that they differ.
     */
    private String oldNickName;
    private String newNickName;
    private String description;
    private String momentImageUrl;
    /**
     * followingOthers and recommendUgcUser sit on each entry, separate from the followOthers flag
     * and recommendUserList of FollowData, and no code here keeps them in step.
     */
    private boolean followingOthers;
    private List<UgcUser> recommendUgcUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public double getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(double giftValue) {
        this.giftValue = giftValue;
    }

    public String getRepostType() {
        return repostType;
    }

    public void setRepostType(String repostType) {
        this.repostType = repostType;
    }

    public UgcUser getUgcUser() {
        return ugcUser;
    }

    public void setUgcUser(UgcUser ugcUser) {
        this.ugcUser = ugcUser;
    }

    public Moment getOriginalMoment() {
        return originalMoment;
    }

    public void setOriginalMoment(Moment originalMoment) {
        this.originalMoment = originalMoment;
    }

    public List<AtUgcUser> getAtUgcUserList() {
        return atUgcUserList;
    }

    public void setAtUgcUserList(List<AtUgcUser> atUgcUserList) {
        this.atUgcUserList = atUgcUserList;
    }

    public List<Circle> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    public String getNewNickName() {
        return newNickName;
    }

    public void setNewNickName(String newNickName) {
        this.newNickName = newNickName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMomentImageUrl() {
        return momentImageUrl;
    }

    public void setMomentImageUrl(String momentImageUrl) {
        this.momentImageUrl = momentImageUrl;
    }

    public boolean isFollowingOthers() {
        return followingOthers;
    }

    public void setFollowingOthers(boolean followingOthers) {
        this.followingOthers = followingOthers;
    }

    public List<UgcUser> getRecommendUgcUser() {
        return recommendUgcUser;
    }

    public void setRecommendUgcUser(List<UgcUser> recommendUgcUser) {
        this.recommendUgcUser = recommendUgcUser;
    }
}
