/*
 * Wraps a Coupon with the details of one distribution of it for a coupon-claiming screen: the
 * distribution id, its claim window, whether the current user already has it, and how many remain
 * out of the total. Values are only stored and returned; no method here changes one field in
 * response to another.
 */
package com.garvomex.mengqu.model.coupon;

import java.io.Serializable;

/**
 * APP领券中心优惠券展示
 */
public class CouponCenter implements Serializable {
    private String id;                  //此次推送优惠券的id
    /**
     * The coupon being distributed, held by reference; its own startTime and endTime are separate
     * from the distribution window below.
     */
    private Coupon coupon;
    private long distributeStartTime;   //本次优惠券发放的起始时间
    private long distributeEndTime;     //本次优惠券发放的终止时间
    /**
     * An int flag rather than a boolean; the code defines no constants for its values.
     */
    private int isReceived;             //是否已经领取
    private int remainCount;            //剩余的优惠券数量
    private int sumCount;               //发送的优惠券总数量

    public CouponCenter() {
    }

    /**
     * Assigns all seven values as given, with no check that remainCount lies between 0 and
     * sumCount.
     */
    public CouponCenter(String id, Coupon coupon, long distributeStartTime, long distributeEndTime, int isReceived, int remainCount, int sumCount) {
        this.id = id;
        this.coupon = coupon;
        this.distributeStartTime = distributeStartTime;
        this.distributeEndTime = distributeEndTime;
        this.isReceived = isReceived;
        this.remainCount = remainCount;
        this.sumCount = sumCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public long getDistributeStartTime() {
        return distributeStartTime;
    }

    public void setDistributeStartTime(long distributeStartTime) {
        this.distributeStartTime = distributeStartTime;
    }

    public long getDistributeEndTime() {
        return distributeEndTime;
    }

    public void setDistributeEndTime(long distributeEndTime) {
        this.distributeEndTime = distributeEndTime;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }
}
