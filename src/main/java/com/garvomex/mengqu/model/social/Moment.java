/*
 * Holds one moment record with its author, text, images, counters, per-viewer flags and several
 * attached lists: mentions, reward users, circles, SpuBrief items and two comment lists. It refers
 * to itself through originalMoment and is reused inside FollowFlow and LikeFlow, so a Moment can
 * arrive nested inside a feed entry or inside another Moment. Every member is a getter or setter,
 * so values such as likedCount or commentCount are exactly what was last set and never computed
 * from the lists.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class Moment implements Serializable {
    private String id;
    private String content;
    private long createdTime;
    private UgcUser ugcUser;
    private List<String> imageUrlList;
    private String tips;
    /**
     * deleted is only a flag; a Moment marked deleted still keeps its content, images and lists
     * until they are cleared with setters.
     */
    private boolean deleted;
    private boolean followed;
    /**
     * liked and likedCount change independently, so toggling a like through setLiked alone leaves
     * likedCount unchanged.
     */
    private boolean liked;
    private int likedCount;
    /**
     * commentCount is separate from hotCommentList and allCommentList; for example a count of 40
     * may sit beside a list of 10 loaded comments.
     */
    private int commentCount;
    /**
     * This counter is relayCount where FollowFlow and LikeFlow use repostCount, so code copying
     * between these classes must map the two names by hand.
     */
    private int relayCount;
    private double giftValue;
    private String type;
    /**
     * token is a plain string stored and returned unchanged; nothing in this class reads it.
     */
    private String token;
    /**
     * originalMoment is of type Moment, so nesting has no fixed depth, and Java serialization of
     * this object walks every nested level.
     */
    private Moment originalMoment;
    private RecommendComment recommendComment;
    private List<AtUgcUser> atUgcUserList;
    private List<UgcUser> ugcRewardList;
    private List<Circle> circleList;
    private List<SpuBrief> spuBriefList;
    /**
     * hotCommentList and allCommentList are separate list references; a MomentComment may appear
     * in both, and nothing here removes duplicates.
     */
    private List<MomentComment> hotCommentList;
    private List<MomentComment> allCommentList;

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public int getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(int relayCount) {
        this.relayCount = relayCount;
    }

    public double getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(double giftValue) {
        this.giftValue = giftValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public List<UgcUser> getUgcRewardList() {
        return ugcRewardList;
    }

    public void setUgcRewardList(List<UgcUser> ugcRewardList) {
        this.ugcRewardList = ugcRewardList;
    }

    public List<Circle> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
    }

    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }

    public List<MomentComment> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<MomentComment> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<MomentComment> getAllCommentList() {
        return allCommentList;
    }

    public void setAllCommentList(List<MomentComment> allCommentList) {
        this.allCommentList = allCommentList;
    }
}
