/*
 * Groups four unread counters, for likes, comments, gifts and followers, into one Serializable
 * object. Each is a plain int with a getter and setter and no range check, so any value passed in
 * is kept as given. A counter that was never set reads 0. MessageCount carries one of these in its
 * count field.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Temporarily save the statement count saved
 */

public class Count implements Serializable{

    private int unreadNumberOfLike;
    private int unreadNumberOfComment;
    private int unreadNumberOfGift;
    private int unreadNumberOfFollower;

    public int getUnreadNumberOfLike() {
        return unreadNumberOfLike;
    }

    public void setUnreadNumberOfLike(int unreadNumberOfLike) {
        this.unreadNumberOfLike = unreadNumberOfLike;
    }

    public int getUnreadNumberOfComment() {
        return unreadNumberOfComment;
    }

    public void setUnreadNumberOfComment(int unreadNumberOfComment) {
        this.unreadNumberOfComment = unreadNumberOfComment;
    }

    public int getUnreadNumberOfGift() {
        return unreadNumberOfGift;
    }

    public void setUnreadNumberOfGift(int unreadNumberOfGift) {
        this.unreadNumberOfGift = unreadNumberOfGift;
    }

    public int getUnreadNumberOfFollower() {
        return unreadNumberOfFollower;
    }

    public void setUnreadNumberOfFollower(int unreadNumberOfFollower) {
        this.unreadNumberOfFollower = unreadNumberOfFollower;
    }
}
