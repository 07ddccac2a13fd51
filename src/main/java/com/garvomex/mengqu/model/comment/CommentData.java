/*
 * Holds one comment with an avatar code, user name, time text, content, product text and a type
 * code. Unlike the other beans in these models it has a full constructor and no no-argument one.
 */
package com.garvomex.mengqu.model.comment;

import java.io.Serializable;

public class CommentData implements Serializable {
    /**
     * An int, unlike the String avatar fields in other models; time is likewise plain text, so no
     * date parsing or formatting happens here.
     */
    private int userAvatar;
    private String userName;
    private String time;
    private String content;
    private String product;
    private int type;

    /**
     * Assigns all six fields in order; as the only constructor it makes every new instance need
     * all values up front, and tools that build objects through a no-argument constructor cannot
     * create it.
     */
    public CommentData(int userAvatar, String userName, String time, String content, String product, int type) {
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.time = time;
        this.content = content;
        this.product = product;
        this.type = type;
    }

    public int getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(int userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
