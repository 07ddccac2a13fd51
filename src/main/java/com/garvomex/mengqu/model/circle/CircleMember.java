/*
 * Describes one circle member with an id, avatar, nickname, creation time, a followed flag, two
 * role codes, an activity value and a count of UGC items. Only field storage and access happen
 * here.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class CircleMember implements Serializable {
    private String id;
    private String avatar;
    private String nickname;
    /**
     * A long, wide enough for an epoch-millisecond value, but nothing here fixes the unit or
     * checks the range.
     */
    private long createdTime;
    private boolean followed;
    /**
     * role and loginrole are two separate ints with no shared constants; both read 0 until set and
     * neither affects the other.
     */
    private int role;
    private int loginrole;
    private int activity;
    /**
     * Starts at 0 and accepts any int, negative values included.
     */
    private int numberOfUgc;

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

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLoginrole() {
        return loginrole;
    }

    public void setLoginrole(int loginrole) {
        this.loginrole = loginrole;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getNumberOfUgc() {
        return numberOfUgc;
    }

    public void setNumberOfUgc(int numberOfUgc) {
        this.numberOfUgc = numberOfUgc;
    }
}
