/*
 * Describes one user by id, nickname, avatar, two rank strings and two flags, all read and written
 * through plain accessors with no validation.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class NewUserFans implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * rank and vipRank are kept as strings, so any numeric comparison needs parsing by the caller.
     */
    private String rank;
    private String vipRank;
    /**
     * Both flags default to false and are set independently; nothing here forces friend to imply
     * followed or the reverse.
     */
    private boolean friend;
    private boolean followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
