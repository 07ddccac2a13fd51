/*
 * Carries one after-sale application as shown in the record list: order number, application time,
 * product image and name, chosen style pairs, quantity and a state code. It is a plain mutable
 * holder with a no-arg constructor and a seven-argument constructor, and every field is reached
 * through its own getter and setter.
 */
package com.garvomex.mengqu.model.aftersale;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

/**
 * 售后申请记录显示list的bean类
 */

public class ApplyAfterSaleRecord implements Serializable {

    //售后记录的id
    private String recordId;
    //售后记录的订单号
    private String orderNumber;
    //售后服务需要改变的UI
    private long time;                              //售后申请时间
    private String imageUrl;                        //售后服务的图片url
    private String spuName;                         //售后服务的商品名称
    private List<CartStyle> skuStyle;              //售后的商品品类
    private int count;                              //售后服务的数量
    /**
     * The state is a bare int, and neither the constructor nor the setter checks its range, so any
     * value is stored as given.
     */
    private int recordState;                        //售后记录的状态

    public ApplyAfterSaleRecord() {
        super();
    }

    /**
     * Fills every field except recordId, which stays null until setRecordId is called; skuStyle
     * keeps the caller's list reference, so later changes to that list show up in this record.
     */
    public ApplyAfterSaleRecord(String orderNumber, long time, String imageUrl, String spuName, List<CartStyle> skuStyle, int count, int recordState) {
        this.orderNumber = orderNumber;
        this.time = time;
        this.imageUrl = imageUrl;
        this.spuName = spuName;
        this.skuStyle = skuStyle;
        this.count = count;
        this.recordState = recordState;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this record.
     */
    public List<CartStyle> getSkuStyle() {
        return skuStyle;
    }

    public void setSkuStyle(List<CartStyle> skuStyle) {
        this.skuStyle = skuStyle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }
}
