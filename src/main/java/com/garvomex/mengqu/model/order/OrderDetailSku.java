/*
 * Describes one SKU line in an order with an image URL, price, name, SKU and SPU ids, a count and
 * a list of CartStyle entries.
 */
package com.garvomex.mengqu.model.order;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

public class OrderDetailSku implements Serializable {
    private String imageUrl;
    /**
     * No line total is kept; price and count are stored separately and never combined here.
     */
    private double price;
    private String name;
    private String skuId;
    private int count;
    private String spuId;
    /**
     * Null until set and held by reference; serializing this object also serializes the list and
     * each CartStyle in it, so all of them must be serializable at run time.
     */
    private List<CartStyle> style;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public List<CartStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CartStyle> style) {
        this.style = style;
    }
}
