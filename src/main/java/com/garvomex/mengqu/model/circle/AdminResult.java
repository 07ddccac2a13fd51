/*
 * Carries two string ids together, id and msgId; both start null and change only through their
 * setters.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class AdminResult implements Serializable {
    private String id;
    private String msgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
