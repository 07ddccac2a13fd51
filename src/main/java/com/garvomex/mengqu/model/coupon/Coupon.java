/*
 * Models one coupon as serializable data: its face value, the time window in which it can be used,
 * a minimum spend, and an optional limit to one shop or to a list of sku ids. The class stores
 * these values and returns them unchanged; nothing here decides whether the coupon applies to an
 * order or compares the times.
 */
package com.garvomex.mengqu.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券模块
 */
public class Coupon implements Serializable {
    private String id;                              //优惠券唯一标识
    /**
     * Kept as a raw int; the class defines no mapping from these numbers to named sources.
     */
    private int source;                             //优惠券来源
    /**
     * Face value and threshold are doubles, so amounts such as 0.1 are held as binary
     * approximations and sums of them can show rounding error.
     */
    private double value;                           //优惠券面值
    private long startTime;                         //优惠券开始使用时间
    private long endTime;                           //优惠券结束使用时间
    private String description;                     //优惠券说明
    private double moneyThreshold;                  //指定门槛金额,比如满100可用,则指定金额为100
    private String specifyShopId;                   //指定店铺的id
    private String specifyShopName;                 //指定店铺的名字，即指定店铺名字
    private List<String> specifySkuIdList;          //指定可以使用的商品id的列表

    /**
     * Leaves the strings and the list null and the numbers at zero, so an unfilled coupon has
     * value 0 with start and end times both 0.
     */
    public Coupon() {
    }

    /**
     * Takes the ten fields in declaration order and assigns them without checks, so for example
     * startTime may be later than endTime, and the sku list is shared with the caller.
     */
    public Coupon(String id, int source, double value, long startTime, long endTime, String description, double moneyThreshold, String specifyShopId, String specifyShopName, List<String> specifySkuIdList) {
        this.id = id;
        this.source = source;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.moneyThreshold = moneyThreshold;
        this.specifyShopId = specifyShopId;
        this.specifyShopName = specifyShopName;
        this.specifySkuIdList = specifySkuIdList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getMoneyThreshold() {
        return moneyThreshold;
    }

    public void setMoneyThreshold(double moneyThreshold) {
        this.moneyThreshold = moneyThreshold;
    }

    public String getSpecifyShopId() {
        return specifyShopId;
    }

    public void setSpecifyShopId(String specifyShopId) {
        this.specifyShopId = specifyShopId;
    }

    public String getSpecifyShopName() {
        return specifyShopName;
    }

    public void setSpecifyShopName(String specifyShopName) {
        this.specifyShopName = specifyShopName;
    }

    public List<String> getSpecifySkuIdList() {
        return specifySkuIdList;
    }

    public void setSpecifySkuIdList(List<String> specifySkuIdList) {
        this.specifySkuIdList = specifySkuIdList;
    }
}
