/*
 * Holds one comment as a mutable, serializable value: who wrote it, whom it answers, when, its
 * text, its like state and counts, and a nested list of replies of the same type, so a comment and
 * its replies form a tree. Every accessor reads or writes one field directly, with no checks or
 * copying.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class MomentComment implements Serializable {
    private String id;
    private UgcUser commentUser;
    /**
     * Null by default; it uses the same UgcUser type as the author but is set separately from
     * commentUser.
     */
    private UgcUser replyCommentUser;
    private long createdTime;
    private String commentContent;
    private boolean liked;
    private int likedCount;
    private int replyCount;
    /**
     * Stored by reference: setReplyCommentList keeps the caller's list and getReplyCommentList
     * returns that same list, so later changes to it show through here. Nothing ties its size to
     * replyCount.
     */
    private List<MomentComment> replyCommentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UgcUser getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(UgcUser commentUser) {
        this.commentUser = commentUser;
    }

    public UgcUser getReplyCommentUser() {
        return replyCommentUser;
    }

    public void setReplyCommentUser(UgcUser replyCommentUser) {
        this.replyCommentUser = replyCommentUser;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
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

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<MomentComment> getReplyCommentList() {
        return replyCommentList;
    }

    public void setReplyCommentList(List<MomentComment> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }
}
