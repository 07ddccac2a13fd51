/*
 * Pairs a circle id with a message id in one serializable value; both strings start null, and the
 * setters store any value, null or empty included, without checks.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class AssociateBrandResult implements Serializable {
    private String circleId;
    private String messageId;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
