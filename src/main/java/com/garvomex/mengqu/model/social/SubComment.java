/*
 * Holds one comment whose author's id, name and avatar address are kept as flat strings, along
 * with the text, a long time value, an index and a thumb count.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class SubComment implements Serializable {
    private String commenterId;
    private String commenterName;
    private String commenterAvatarUrl;
    private String comment;
    private long commentTime;
    /**
     * motherIndex is a plain int with no reference to any list; it defaults to 0, which is also a
     * valid index, so a missing value cannot be told apart from the first entry.
     */
    private int motherIndex;
    /**
     * Defaults to 0 and is never changed by this class itself.
     */
    private int thumbCount;

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterAvatarUrl() {
        return commenterAvatarUrl;
    }

    public void setCommenterAvatarUrl(String commenterAvatarUrl) {
        this.commenterAvatarUrl = commenterAvatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getMotherIndex() {
        return motherIndex;
    }

    public void setMotherIndex(int motherIndex) {
        this.motherIndex = motherIndex;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }
}
