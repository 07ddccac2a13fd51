/*
 * Represents one comment node: who wrote it, who it answers, its text, a creation time, like state
 * and count, and its own nested replies. motherId and grandMotherId are two further id strings,
 * and subCommentList holds child Comment objects of the same type, so a tree of any depth can be
 * built from this one class and is serialized in full with its root.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    private String id;
    /**
     * motherId and grandMotherId are plain strings; nothing here resolves them to Comment objects
     * or checks that they differ from id.
     */
    private String motherId;
    private String grandMotherId;
    /**
     * The commenter fields (commenterId, nickname, avatar) and the commentee fields are stored
     * string copies, so a nickname changed elsewhere does not update a stored Comment.
     */
    private String commenterId;
    private String nickname;
    private String avatar;
    private String commenteeId;
    private String commenteeNickname;
    private String commenteeAvatar;
    private String content;
    private long createdTime;
    private boolean liked;
    /**
     * likedCount and liked are independent: setLiked(true) does not change likedCount, so a caller
     * toggling a like must adjust both.
     */
    private int likedCount;
    /**
     * subCommentCount is stored apart from subCommentList, so the two can differ, for example a
     * count of 12 with only 3 replies loaded in the list.
     */
    private int subCommentCount;
    private List<Comment> subCommentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMotherId() {
        return motherId;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public String getGrandMotherId() {
        return grandMotherId;
    }

    public void setGrandMotherId(String grandMotherId) {
        this.grandMotherId = grandMotherId;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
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

    public String getCommenteeId() {
        return commenteeId;
    }

    public void setCommenteeId(String commenteeId) {
        this.commenteeId = commenteeId;
    }

    public String getCommenteeNickname() {
        return commenteeNickname;
    }

    public void setCommenteeNickname(String commenteeNickname) {
        this.commenteeNickname = commenteeNickname;
    }

    public String getCommenteeAvatar() {
        return commenteeAvatar;
    }

    public void setCommenteeAvatar(String commenteeAvatar) {
        this.commenteeAvatar = commenteeAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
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

    public int getSubCommentCount() {
        return subCommentCount;
    }

    public void setSubCommentCount(int subCommentCount) {
        this.subCommentCount = subCommentCount;
    }

    public List<Comment> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<Comment> subCommentList) {
        this.subCommentList = subCommentList;
    }
}
