/*
 * Serializable record of one system message: a UgcUser, the text, a creation time, a message id,
 * an action name and destination, and a SysMessageData with further fields. The three-argument
 * constructor sets only the user, text and time. The id, both action fields and data stay null
 * until their setters run, and the no-argument constructor leaves every field unset.
 */
package com.garvomex.mengqu.model.socialcontact;

import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;

/**
 *The component class of system message in the user
 */

public class SystemMessage implements Serializable {
    private UgcUser userDto;
    private String text;
    private long createdTime;
    private String sysMsgId;
    private String actionName;
    private String actionDestination;
    /**
     * Holds the nested SysMessageData reference as given. It is null unless setData is called, so
     * readers must check it before use.
     */
    private SysMessageData data;

    public SystemMessage(UgcUser userDto, String text, long createdTime) {
        this.userDto = userDto;
        this.text = text;
        this.createdTime = createdTime;
    }

    /**
     * Leaves all references null and createdTime at 0.
     */
    public SystemMessage(){};

    public String getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public UgcUser getUserDto() {
        return userDto;
    }

    public void setUserDto(UgcUser userDto) {
        this.userDto = userDto;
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

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDestination() {
        return actionDestination;
    }

    public void setActionDestination(String actionDestination) {
        this.actionDestination = actionDestination;
    }

    public SysMessageData getData() {
        return data;
    }

    public void setData(SysMessageData data) {
        this.data = data;
    }
}
