/*
 * Carries an id, an access token and an expiry value for each of three sign-in sources: qq, weibo
 * and weixin. The fields are camelCase, but the accessors use underscore names such as
 * getQq_access_token. A mapper that reads accessors therefore sees property names like
 * qq_access_token, while one that reads fields sees qqAccessToken. The qqid accessors alone match
 * their field name.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class UserLoginMessage implements Serializable {

    private String qqid;
    private String qqAccessToken;
    private String qqExpiresIn;
    private String weiboId;
    private String weiboAccessToken;
    private String weiboExpiresIn;
    private String weixinId;
    private String weixinAccessToken;
    /**
     * An int, while the qq and weibo expiry values are strings, so code that treats the three
     * alike must convert one side.
     */
    private int weixinExpiresIn;

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getQq_access_token() {
        return qqAccessToken;
    }

    public void setQq_access_token(String qqAccessToken) {
        this.qqAccessToken = qqAccessToken;
    }

    public String getQq_expires_in() {
        return qqExpiresIn;
    }

    public void setQq_expires_in(String qqExpiresIn) {
        this.qqExpiresIn = qqExpiresIn;
    }

    public String getWeibo_id() {
        return weiboId;
    }

    public void setWeibo_id(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeibo_access_token() {
        return weiboAccessToken;
    }

    public void setWeibo_access_token(String weiboAccessToken) {
        this.weiboAccessToken = weiboAccessToken;
    }

    public String getWeibo_expires_in() {
        return weiboExpiresIn;
    }

    public void setWeibo_expires_in(String weiboExpiresIn) {
        this.weiboExpiresIn = weiboExpiresIn;
    }

    public String getWeixin_id() {
        return weixinId;
    }

    public void setWeixin_id(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getWeixin_access_token() {
        return weixinAccessToken;
    }

    public void setWeixin_access_token(String weixinAccessToken) {
        this.weixinAccessToken = weixinAccessToken;
    }

    public int getWeixin_expires_in() {
        return weixinExpiresIn;
    }

    public void setWeixin_expires_in(int weixinExpiresIn) {
        this.weixinExpiresIn = weixinExpiresIn;
    }
}
