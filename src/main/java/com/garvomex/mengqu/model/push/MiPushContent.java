package com.garvomex.mengqu.model.push;

/**
 * The JSON content of a MiPush message: its id and push type. Built by MiPushContentDto.
 */
public class MiPushContent {

    private int id;
    private PushType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PushType getType() {
        return type;
    }

    public void setType(PushType type) {
        this.type = type;
    }
}
