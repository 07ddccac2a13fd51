/*
 * Describes one discounted item with ids, text, an image url, a regular price and a discount price
 * held as doubles, and stock and sum counts held as strings. No method compares the two prices or
 * checks that discountPrice is below price; both are whatever was set, defaulting to 0.0.
 */
package com.garvomex.mengqu.model.sku;

import java.io.Serializable;

public class DiscountSku implements Serializable {
    private String skuId;
    private String spuId;
    private String name;
    private String briefDescription;
    private String imageUrl;
    private double price;
    private double discountPrice;
    /**
     * The counts are Strings here, unlike the int stockCount of Sku, so arithmetic needs parsing
     * first: Integer.parseInt("12") gives 12, while null or non-numeric text throws
     * NumberFormatException.
     */
    private String stockCount;
    private String sumCount;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }
}
