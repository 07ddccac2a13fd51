/*
 * Collects one user's profile and social data: identity strings, like and follow counters, rank
 * strings, a long gift total, a comment text with its like flag, a role number, shop data, and
 * lists of content items and circle tags. MomentComment uses this type for both its author and the
 * user it answers, and RecommendMoment and UgcReward hold lists of it. Every accessor stores or
 * returns its field directly, with no validation.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;

import java.io.Serializable;
import java.util.List;

public class UgcUser implements Serializable {
    private String id;
    private String avatar;
    private String nickname;
    private int likeCount;
    private int followedCount;
    private int followerCount;
    /**
     * publisherId is a separate string from id; nothing here requires the two to match.
     */
    private String publisherId;
    private String rank;
    private String vipRank;
    /**
     * A long here, while Ugc keeps its giftValue as a double, so copying between them needs a
     * conversion.
     */
    private long giftValue;
    private String commentContent;
    private boolean likeComment;
    /**
     * A plain int with no named constants here; it defaults to 0.
     */
    private int role;
    /**
     * The shop flag and circleShop are set separately, so shop can be true while circleShop is
     * still null, and the reverse.
     */
    private boolean shop;
    private CircleShop circleShop;
    /**
     * Both lists are kept by reference and are null, not empty, until set; Ugc items inside may
     * carry nested relays of their own.
     */
    private List<Ugc> ugcList;
    private List<CircleTag> circleTagList;
    /**
     * follow starts false and is independent of followedCount and followerCount.
     */
    private boolean follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
    }

    public long getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(long giftValue) {
        this.giftValue = giftValue;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public boolean isLikeComment() {
        return likeComment;
    }

    public void setLikeComment(boolean likeComment) {
        this.likeComment = likeComment;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public CircleShop getCircleShop() {
        return circleShop;
    }

    public void setCircleShop(CircleShop circleShop) {
        this.circleShop = circleShop;
    }

    public List<Ugc> getUgcList() {
        return ugcList;
    }

    public void setUgcList(List<Ugc> ugcList) {
        this.ugcList = ugcList;
    }

    public List<CircleTag> getCircleTagList() {
        return circleTagList;
    }

    public void setCircleTagList(List<CircleTag> circleTagList) {
        this.circleTagList = circleTagList;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
