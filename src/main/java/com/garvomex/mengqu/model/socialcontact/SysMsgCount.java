/*
 * Serializable summary for system messages: an unread count plus the avatar, nickname, text and
 * creation time of one message. MessageCount carries one instance in its sysMsgCount field.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Temporarily save statistical data infered
 */

public class SysMsgCount implements Serializable {

    /**
     * A plain int changed only through setUnreadNumberOfSys; it reads 0 when unset.
     */
    private int unreadNumberOfSys;
    private String avatar;
    private String nickname;
    private String text;
    /**
     * A long stored as given, with no unit handling here; it reads 0 when unset.
     */
    private long createdTime;

    public int getUnreadNumberOfSys() {
        return unreadNumberOfSys;
    }

    public void setUnreadNumberOfSys(int unreadNumberOfSys) {
        this.unreadNumberOfSys = unreadNumberOfSys;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
