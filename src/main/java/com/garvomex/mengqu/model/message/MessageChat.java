/*
 * Holds one chat entry: an id, text, a flag named red, a creation time, a UgcUser object and a
 * token string, each set and read through plain accessors.
 */
package com.garvomex.mengqu.model.message;

import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;

public class MessageChat implements Serializable {
    private String id;
    private String text;
    private boolean red;
    /**
     * A long that reads 0 until set; nothing here fixes its unit.
     */
    private long createdTime;
    /**
     * Holds the UgcUser object itself, so it is serialized along with this entry.
     */
    private UgcUser userDto;
    private String secretsToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public UgcUser getUserDto() {
        return userDto;
    }

    public void setUserDto(UgcUser userDto) {
        this.userDto = userDto;
    }

    public String getSecretsToken() {
        return secretsToken;
    }

    public void setSecretsToken(String secretsToken) {
        this.secretsToken = secretsToken;
    }
}
