/*
 * Holds one store's group of goods with a selected flag and the store's name and shop identifiers;
 * it is a plain mutable bean with no logic of its own.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;
import java.util.List;

public class StoreBean implements Serializable {
    /**
     * Stored by reference and null until setGoodsList runs; nothing here keeps the selected flag
     * in step with the goods in this list, and storeName and shopName are separate fields that are
     * never synced.
     */
    private List<GoodsBean> goodsList;
    private boolean selected;
    private String storeName;
    private String shopId;
    private String shopName;

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
