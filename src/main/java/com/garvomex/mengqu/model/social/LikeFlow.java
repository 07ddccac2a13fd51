/*
 * Represents one feed entry with the same post fields as FollowFlow, namely content, type,
 * creation time, author, images, like, comment and repost counts, gift value, repost type, an
 * original Moment, mentions and circles, plus a RecommendComment and a Product. It lacks the
 * nickname and recommendation fields of FollowFlow. It only stores and returns values, so any
 * field not set stays null, 0 or false.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.spu.Product;

import java.io.Serializable;
import java.util.List;

public class LikeFlow implements Serializable {
    private String id;
    private String content;
    /**
     * type is a plain string stored as given; no method here reads it to decide which optional
     * fields, such as product or originalMoment, are filled.
     */
    private String type;
    private long createdTime;
    /**
     * ugcUser is held by reference, so setting the same UgcUser on several entries makes them
     * share one object and a change through one entry shows in the others.
     */
    private UgcUser ugcUser;
    private List<String> imageUrlList;
    /**
     * liked and likedCount are independent fields; flipping liked with setLiked leaves likedCount
     * as it was, so a caller must update both.
     */
    private boolean followed;
    private boolean liked;
    private int likedCount;
    private int commentCount;
    private int repostCount;
    private double giftValue;
    private String repostType;
    /**
     * originalMoment can itself point at another Moment, so serializing this entry walks the whole
     * chain of nested Moment objects.
     */
    private Moment originalMoment;
    private RecommendComment recommendComment;
    private List<AtUgcUser> atUgcUserList;
    private List<Circle> circleList;
    /**
     * product is null unless set, so code reading it for any entry should check for null first.
     */
    private Product product;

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

    public UgcUser getUgcUser() {
        return ugcUser;
    }

    public void setUgcUser(UgcUser ugcUser) {
        this.ugcUser = ugcUser;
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

    public Moment getOriginalMoment() {
        return originalMoment;
    }

    public void setOriginalMoment(Moment originalMoment) {
        this.originalMoment = originalMoment;
    }

    public RecommendComment getRecommendComment() {
        return recommendComment;
    }

    public void setRecommendComment(RecommendComment recommendComment) {
        this.recommendComment = recommendComment;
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

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
