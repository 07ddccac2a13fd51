/*
 * Holds one sku record: id, limit count, main image url, price, state code, stock count, a list of
 * SkuStyle entries, and a discount block made of a start time, an end time, a flag and a discount
 * price. Every member is a plain getter or setter, so no field is computed from another.
 */
package com.garvomex.mengqu.model.sku;

import java.io.Serializable;
import java.util.List;

public class Sku implements Serializable {
    private String id;
    private int limitCount;
    private String mainImageUrl;
    private double price;
    private int state;
    private int stockCount;
    private List<SkuStyle> style;
    /**
     * The discount start and end times are longs stored as given; nothing here checks that start
     * precedes end or converts them to a date.
     */
    private long discountStartTime;
    private long discountEndTime;
    /**
     * discountFlag is kept apart from the two times and from discountPrice, so a caller deciding
     * which price applies must read the flag itself rather than infer it from the time range.
     */
    private boolean discountFlag;
    private double discountPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<SkuStyle> getStyle() {
        return style;
    }

    public void setStyle(List<SkuStyle> style) {
        this.style = style;
    }

    public long getDiscountStartTime() {
        return discountStartTime;
    }

    public void setDiscountStartTime(long discountStartTime) {
        this.discountStartTime = discountStartTime;
    }

    public long getDiscountEndTime() {
        return discountEndTime;
    }

    public void setDiscountEndTime(long discountEndTime) {
        this.discountEndTime = discountEndTime;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }
}
