/*
 * Carries the same seven review fields as the Comment class in this package, field for field, as a
 * separate serializable type with its own constructors and accessors. Values go in through the
 * full constructor or the setters and come out through the getters unchanged; nothing checks or
 * derives any of them.
 */
package com.garvomex.mengqu.model.comment;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

public class SeeEvaluate implements Serializable {
    private String avatarImageUrl;      //用户头像url
    private String content;             //评论内容
    private String nickname;            //用户昵称
    private String commentId;          //评论id
    private long date;                  //评论日期
    private List<String> imageUrlList;  //评论关联的图片列表
    private List<CartStyle> style;      //商品属性

    /**
     * Leaves the lists null and date at 0 until the setters run.
     */
    public SeeEvaluate() {
    }

    /**
     * Stores each argument as given, so null lists stay null and the lists passed in are shared
     * with the caller rather than copied.
     */
    public SeeEvaluate(String avatarImageUrl, String content, String nickname, String commentId, long date, List<String> imageUrlList, List<CartStyle> style) {
        this.avatarImageUrl = avatarImageUrl;
        this.content = content;
        this.nickname = nickname;
        this.commentId = commentId;
        this.date = date;
        this.imageUrlList = imageUrlList;
        this.style = style;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<CartStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CartStyle> style) {
        this.style = style;
    }
}
