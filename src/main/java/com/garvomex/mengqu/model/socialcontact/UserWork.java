/*
 * Serializable profile summary. It holds four int counters (followers, ugc, followed and thumbs),
 * a mengbi value as a double, the id, avatar and nickname, self and followed flags, and a list of
 * Work items. The class has no explicit constructor, so references start null, numbers start at 0
 * and flags start false. Every field changes only through its plain setter.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;
import java.util.List;

/**
 * User information and work information
 */

public class UserWork implements Serializable {

    private int followerCount;
    private int ugcCount;
    /**
     * followerCount and followedCount are separate ints, and setFollowed changes neither of them.
     */
    private int followedCount;
    private int thumbCount;
    private double mengbi;
    private String id;
    private String avatar;
    private String nickname;
    /**
     * self and followed are independent booleans. Nothing here derives one from the other or stops
     * both from being true.
     */
    private boolean self;
    private boolean followed;
    /**
     * Holds the reference passed to setWorkList without copying it, so later changes to that list
     * show through getWorkList.
     */
    private List<Work> workList;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getUgcCount() {
        return ugcCount;
    }

    public void setUgcCount(int ugcCount) {
        this.ugcCount = ugcCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public List<Work> getWorkList() {
        return workList;
    }

    public void setWorkList(List<Work> workList) {
        this.workList = workList;
    }

    public double getMengbi() {
        return mengbi;
    }

    public void setMengbi(double mengbi) {
        this.mengbi = mengbi;
    }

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

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
