/*
 * Describes one user: a numeric uniqueId, an int sex code, an avatar URL and id, a nickname, a
 * username, a birthday string, and three separate strings qq, weibo and weixin. The seven-argument
 * constructor fills everything except qq, weibo and weixin, which stay null until their setters
 * run. The no-argument constructor leaves every field at its default. UserInfo holds one User
 * alongside its order counts.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class User implements Serializable {
    private String qq;
    private String weibo;
    private String weixin;
    private int uniqueId;
    /**
     * An int code whose values are not defined here; 0 is also what it reads when never set.
     */
    private int sex;
    private String avatarUrl;
    private String avatarId;
    private String nickname;
    private String username;
    /**
     * Kept as a String here, while MyUserCenter keeps birthday as a long, so the two cannot be
     * copied across without conversion.
     */
    private String birthday;

    public User() {
    }

    public User(int uniqueId, int sex, String avatarUrl, String avatarId, String nickname, String username, String birthday) {
        this.uniqueId = uniqueId;
        this.sex = sex;
        this.avatarUrl = avatarUrl;
        this.avatarId = avatarId;
        this.nickname = nickname;
        this.username = username;
        this.birthday = birthday;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
