/*
 * A serializable cart line with its cart entry id, item ids, name, image, price, counts and
 * limits, select state, shop name and id, and a list of CartStyle entries. All are plain fields
 * with getters and setters.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {
    private String shoppingCartId;
    /**
     * currentCount, limitCount and stockCount are separate ints that default to 0. Nothing here
     * keeps currentCount within limitCount or stockCount, so callers must check, for example, a
     * count of 5 against a stock of 3.
     */
    private int currentCount;
    /**
     * selectState is an int code, not a boolean, and it reads 0 until set.
     */
    private int selectState;
    private String name;
    private String spuId;
    private String imageUrl;
    /**
     * price is held as a string, unlike the double price in GoodsBean, so it must be parsed before
     * any arithmetic.
     */
    private String price;
    private int limitCount;
    private int stockCount;
    private String skuId;
    private String shopName;
    private String shopId;
    private List<CartStyle> style;

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the stored style list itself, null until set, so edits made through it change this
     * cart.
     */
    public List<CartStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CartStyle> style) {
        this.style = style;
    }
}
