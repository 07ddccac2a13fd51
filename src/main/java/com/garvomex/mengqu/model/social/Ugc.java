/*
 * Holds one published content item: its id, the publisher's id, avatar, nickname and rank strings,
 * a creation time, text, an image list, counters and three boolean flags. An item can point to
 * another Ugc through relay, so a relayed item carries its source as a nested object, and that
 * object may in turn carry its own relay. Every accessor reads or writes one field directly, with
 * no validation, copying or derived values.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class Ugc implements Serializable {
    private String id;
    private String publisherId;
    private String avatar;
    private String nickname;
    private String rank;
    private String vipRank;
    private long createdTime;
    private String content;
    /**
     * The caller's list is stored as is, so edits made to it after setImageUrlList show through
     * getImageUrlList; the field is null, not empty, by default.
     */
    private List<String> imageUrlList;
    private double giftValue;
    /**
     * The counters are plain ints set from outside; nothing here updates commentCount, thumbCount
     * or relayCount when liked changes or a relay is set.
     */
    private int commentCount;
    private int thumbCount;
    private boolean liked;
    private boolean collected;
    private boolean following;
    private int relayCount;
    /**
     * Null until set; when present it is a full Ugc, so Java serialization walks the whole relay
     * chain, and each nested item carries its own counts and flags.
     */
    private Ugc relay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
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

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public double getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(double giftValue) {
        this.giftValue = giftValue;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public int getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(int relayCount) {
        this.relayCount = relayCount;
    }

    public Ugc getRelay() {
        return relay;
    }

    public void setRelay(Ugc relay) {
        this.relay = relay;
    }
}
