/*
 * Holds one comment and its place in a thread. It records the commenter, the ugc the comment
 * belongs to, its parent and first comment ids and the id of the person replied to. It also holds
 * the display name, image, work name, review name, time, text, and read and fabulous flags. Four
 * constructors set different subsets of the display fields. The id fields are filled only through
 * setters.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Save comments data
 */

public class SocialComment implements Serializable {

    private String commenterId;
    private String ugcId;
    private String motherObjectId;//Parent ID of comment
    private String grandMotherObjectId;//First ID of comment
    private String commenteeId;//ID of person replied
    private String userImageView;
    private String name;
    private String workName;
    private String reviewName;
    private long commentDate;
    private String commentContent;
    /**
     * read and fabulous start false and change only through their setters, because no constructor
     * sets them.
     */
    private boolean read;
    private boolean fabulous;

    /**
     * Leaves every string null, commentDate 0 and both flags false, for filling through setters.
     */
    public SocialComment(){}

    /**
     * Sets the four fields that all display constructors share. workName and reviewName stay null.
     */
    public SocialComment(String userImageView, String name, long commentDate, String commentContent) {
        this.userImageView = userImageView;
        this.name = name;
        this.commentDate = commentDate;
        this.commentContent = commentContent;
    }

    /**
     * Here the String before the long commentDate goes to reviewName. For example, a call passing
     * (image, name, "x", 5L, text) sets reviewName to "x".
     */
    public SocialComment(String userImageView, String name, String reviewName, long commentDate, String commentContent) {
        this.userImageView = userImageView;
        this.name = name;
        this.reviewName = reviewName;
        this.commentDate = commentDate;
        this.commentContent = commentContent;
    }

    /**
     * Here the String after the long commentDate goes to workName. The two five-argument
     * constructors differ only in where the long sits, so moving it picks the other field without
     * any compile error.
     */
    public SocialComment(String userImageView, String name, long commentDate, String workName, String commentContent) {
        this.userImageView = userImageView;
        this.name = name;
        this.commentDate = commentDate;
        this.workName = workName;
        this.commentContent = commentContent;
    }


    public boolean isFabulous() {
        return fabulous;
    }

    public void setFabulous(boolean fabulous) {
        this.fabulous = fabulous;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(long commentDate) {
        this.commentDate = commentDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImageView() {
        return userImageView;
    }

    public void setUserImageView(String userImageView) {
        this.userImageView = userImageView;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getMotherObjectId() {
        return motherObjectId;
    }

    public void setMotherObjectId(String motherObjectId) {
        this.motherObjectId = motherObjectId;
    }

    public String getGrandMotherObjectId() {
        return grandMotherObjectId;
    }

    public void setGrandMotherObjectId(String grandMotherObjectId) {
        this.grandMotherObjectId = grandMotherObjectId;
    }

    public String getCommenteeId() {
        return commenteeId;
    }

    public void setCommenteeId(String commenteeId) {
        this.commenteeId = commenteeId;
    }

    public String getReviewName() {
        return reviewName;
    }

    public void setReviewName(String reviewName) {
        this.reviewName = reviewName;
    }
}
