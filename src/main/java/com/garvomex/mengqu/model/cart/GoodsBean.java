/*
 * A serializable goods line with style, counts, stock, selection, name, price, ids, state and text
 * fields. All are plain fields with getters and setters, and no logic ties them together.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    private String style;
    /**
     * count and quantity are two separate ints. Setting one leaves the other at its own value,
     * which is 0 if it was never set.
     */
    private int count;
    /**
     * selected is a boolean, while selectState is a separate int. Neither is updated from the
     * other, so code must read the one it set.
     */
    private boolean selected;
    private String imageUrl;
    /**
     * stock and stockCount are likewise independent ints, both 0 by default, and nothing keeps
     * count within either of them.
     */
    private int stock;
    private String name;
    /**
     * price is a double, so amounts are binary floating point. For example, adding three items at
     * 0.1 gives 0.30000000000000004 rather than 0.3.
     */
    private double price;
    /**
     * skuId, spuId and goodsId are three unrelated strings here, and none is derived from another.
     */
    private String skuId;
    private String spuId;
    private int limitCount;
    private int stockCount;
    private int state;
    private String goodsId;
    /**
     * title, spec and remark are free text stored as given, null until set.
     */
    private String title;
    private String spec;
    private String remark;
    private int quantity;
    private int selectState;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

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

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }
}
