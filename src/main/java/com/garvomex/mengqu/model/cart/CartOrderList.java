/*
 * A serializable group of Cart lines for one shop, with the shop's name and id and an int freight
 * amount.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;
import java.util.List;

public class CartOrderList implements Serializable {
    /**
     * orderFreight is an int stored as given. It is not summed from the Cart lines, and it reads 0
     * until set.
     */
    private int orderFreight;
    private String shopName;
    private String shopId;
    private List<Cart> shoppingCartDtoList;

    public int getOrderFreight() {
        return orderFreight;
    }

    public void setOrderFreight(int orderFreight) {
        this.orderFreight = orderFreight;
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
     * Returns the stored list itself, null until set, so edits made through it change this group.
     */
    public List<Cart> getShoppingCartDtoList() {
        return shoppingCartDtoList;
    }

    public void setShoppingCartDtoList(List<Cart> shoppingCartDtoList) {
        this.shoppingCartDtoList = shoppingCartDtoList;
    }
}
