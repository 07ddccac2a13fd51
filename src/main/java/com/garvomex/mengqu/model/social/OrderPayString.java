/*
 * Wraps a single orderId string in a serializable object; the value is null until setOrderId runs.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class OrderPayString implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
