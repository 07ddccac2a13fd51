/*
 * Summarizes one circle with identifiers, a display name, nickname, avatar and description, a
 * member count, two join flags and a comment count. It is a plain bean whose fields are
 * independent and carry no logic.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class Circle implements Serializable {
    private String id;
    private String name;
    private String nickname;
    private String avatar;
    private String description;
    /**
     * Kept separately from id; nothing here ties the two values together, so callers must pick the
     * one they mean.
     */
    private String circleId;
    /**
     * An int, so it starts at 0 and has no bound or sign check.
     */
    private int circleMember;
    /**
     * joined and hasJoined are two independent flags; setting one never changes the other, and
     * both read false on a new instance.
     */
    private boolean joined;
    private boolean hasJoined;
    private int commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getCircleMember() {
        return circleMember;
    }

    public void setCircleMember(int circleMember) {
        this.circleMember = circleMember;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isHasJoined() {
        return hasJoined;
    }

    public void setHasJoined(boolean hasJoined) {
        this.hasJoined = hasJoined;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
