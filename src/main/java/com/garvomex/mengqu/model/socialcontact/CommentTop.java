/*
 * Holds one comment's display data: the commenter's image URL and name, the comment time as a
 * long, the text and a fabulous flag. Every field is filled only through its plain setter. Until
 * then, strings read null, the time reads 0 and the flag reads false.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Temporarily save the data of comment on top, or the data of the latest comment from others.
 */

public class CommentTop implements Serializable {

    private String userImageViewUrl;
    private String userName;
    /**
     * The time is stored as given, with no unit conversion here, so callers decide how to read and
     * format it.
     */
    private long commentDate;
    private String commentContent;
    private boolean fabulous;

    public String getUserImageViewUrl() {
        return userImageViewUrl;
    }

    public void setUserImageViewUrl(String userImageViewUrl) {
        this.userImageViewUrl = userImageViewUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(long commentDate) {
        this.commentDate = commentDate;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public boolean isFabulous() {
        return fabulous;
    }

    public void setFabulous(boolean fabulous) {
        this.fabulous = fabulous;
    }
}
