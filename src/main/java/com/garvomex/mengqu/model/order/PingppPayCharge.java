/*
 * Holds a payment channel string and a charge id together; both are null until set and are stored
 * without checks.
 */
package com.garvomex.mengqu.model.order;

import java.io.Serializable;

public class PingppPayCharge implements Serializable {
    private String channel;
    private String chargeId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }
}
