/*
 * Describes one forward: the user who forwarded it (id, avatar and name), the ugc id it refers to,
 * its content and the relay time as a long.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

public class Forward implements Serializable {
    private String userId;
    private String ugcId;
    private String userAvatar;
    private String userName;
    private String content;
    private long relayTime;

    /**
     * The no-argument constructor leaves every string null and relayTime 0, for callers that fill
     * the object through setters.
     */
    public Forward(){}

    /**
     * Sets only the four display fields. userId and ugcId stay null until their setters are
     * called, so code that reads them after this constructor must handle null.
     */
    public Forward(String userAvatar, String userName, String content, long relayTime) {
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.content = content;
        this.relayTime = relayTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRelayTime() {
        return relayTime;
    }

    public void setRelayTime(long relayTime) {
        this.relayTime = relayTime;
    }
}
