/*
 * Describes one gift sending: the MyGift being sent, its own id, the ugcId and userId strings, and
 * two double amounts for points and value.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class SendGift implements Serializable {
    private MyGift gift;
    private String id;
    private String ugcId;
    private String userId;
    /**
     * Both amounts are stored separately from gift, so nothing here recomputes them from the
     * MyGift price or quantity; keep them in step when either changes.
     */
    private double pointOfGift;
    private double valueOfGift;

    public MyGift getGift() {
        return gift;
    }

    public void setGift(MyGift gift) {
        this.gift = gift;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getPointOfGift() {
        return pointOfGift;
    }

    public void setPointOfGift(double pointOfGift) {
        this.pointOfGift = pointOfGift;
    }

    public double getValueOfGift() {
        return valueOfGift;
    }

    public void setValueOfGift(double valueOfGift) {
        this.valueOfGift = valueOfGift;
    }
}
