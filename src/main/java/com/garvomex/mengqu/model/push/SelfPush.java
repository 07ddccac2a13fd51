package com.garvomex.mengqu.model.push;

/**
 * The app's own push payload: id, action, whether it is silent, and its push type. Built by
 * SelfPushDto.
 */
public class SelfPush {

    private int id;
    private String action;
    private boolean silent;
    private PushType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public PushType getType() {
        return type;
    }

    public void setType(PushType type) {
        this.type = type;
    }
}
