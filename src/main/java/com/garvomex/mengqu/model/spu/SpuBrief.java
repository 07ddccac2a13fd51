/*
 * Summarizes one product by spuId, shopId, name, image and short description, with a price, a
 * discount price, page views and a sale count. Each accessor reads or writes a single field with
 * no validation.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;

public class SpuBrief implements Serializable {
    private String spuId;
    private String shopId;
    private String name;
    private String imageUrl;
    private String briefDescription;
    /**
     * price and discountPrice are independent doubles; nothing here checks that discountPrice is
     * lower or recomputes either. Both default to 0.0, so an unset discount reads the same as one
     * explicitly set to 0.0.
     */
    private double price;
    /**
     * pageViews and saleCount are int counters set from outside; nothing here increments them.
     */
    private int pageViews;
    private double discountPrice;
    private int saleCount;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }
}
