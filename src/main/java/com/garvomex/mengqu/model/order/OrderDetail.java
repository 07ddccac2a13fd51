/*
 * Carries one order's data: an order id, receiver name, phone and full address, a pay channel, a
 * state code, freight, an order number, creation time, a final price, a useeName string and a
 * wantCode flag. No field is derived from another; each holds whatever its setter was given.
 */
package com.garvomex.mengqu.model.order;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    private String orderId;
    private String receiverName;
    private String receiverPhoneNumber;
    private String totalAddress;
    private String orderPayChannel;
    /**
     * An int state code with no constants here; 0 is both the default and a possible stored value.
     */
    private int orderState;
    /**
     * Freight is an int while finalPrice is a double, and no code here adds one to the other, so
     * neither field tells whether finalPrice includes freight.
     */
    private int freight;
    /**
     * An int kept apart from the String orderId; the two are never compared or derived from each
     * other here.
     */
    private int orderNumber;
    private long createTime;
    /**
     * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004 rather than exactly 0.3; any
     * rounding for display is left to the caller.
     */
    private double finalPrice;
    private String useeName;
    private boolean wantCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }

    public void setReceiverPhoneNumber(String receiverPhoneNumber) {
        this.receiverPhoneNumber = receiverPhoneNumber;
    }

    public String getTotalAddress() {
        return totalAddress;
    }

    public void setTotalAddress(String totalAddress) {
        this.totalAddress = totalAddress;
    }

    public String getOrderPayChannel() {
        return orderPayChannel;
    }

    public void setOrderPayChannel(String orderPayChannel) {
        this.orderPayChannel = orderPayChannel;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getUseeName() {
        return useeName;
    }

    public void setUseeName(String useeName) {
        this.useeName = useeName;
    }

    public boolean isWantCode() {
        return wantCode;
    }

    public void setWantCode(boolean wantCode) {
        this.wantCode = wantCode;
    }
}
