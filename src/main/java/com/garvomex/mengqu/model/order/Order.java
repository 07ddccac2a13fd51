/*
 * Models one order as listed to the user: order and shop ids, shop name, creation time, state
 * code, freight, final price, product name and style, image urls, and two extra fields, useename
 * and wantCode. Four constructors fill different subsets, from just id and state up to eight
 * fields; every field can also be set afterwards, and whatever a constructor skips keeps Java's
 * default of null, 0 or false.
 */
package com.garvomex.mengqu.model.order;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * Freight is an int while finalPrice is a double; mixing them in arithmetic widens freight to
     * double.
     */
    private int freight;                     //运费
    private String spuName;                  //商品名称
    private String orderId;                  //订单ID
    private long createTime;                      //订单创建时间
    private String shopName;                 //店铺名称
    private String shopId;                   //店铺ID
    private int orderState;                  //订单的状态
    private double finalPrice;                  //最终的价格
    private List<CartStyle>style;                  //商品的品类
    private List<String> skuImageUrlList;    //每个商品的图片url（如果在订单里面只有一个商品，所以只有一个值，如果有多个值，就存多个）
    private String useename;
    /**
     * Starts false; only setWantCode changes it.
     */
    private boolean wantCode;

    public Order() {
        super();
    }

    /**
     * Sets only id and state; finalPrice stays 0.0 and every other reference field stays null.
     */
    public Order(String orderId, int orderState) {
        this.orderState = orderState;
        this.orderId = orderId;
    }

    /**
     * Same as the two-argument form, plus the final price.
     */
    public Order(String orderId, double finalPrice, int orderState) {
        this.orderState = orderState;
        this.orderId = orderId;
        this.finalPrice=finalPrice;
    }
    /**
     * Leaves spuName, style, useename and wantCode unset, so style is null rather than an empty
     * list until setStyle runs.
     */
    public Order(int freight, String orderId, long createTime, String shopName, String shopId, int orderState, double finalPrice, List<String> skuImageUrlList) {
        this.freight = freight;
        this.orderId = orderId;
        this.createTime = createTime;
        this.shopName = shopName;
        this.shopId = shopId;
        this.orderState = orderState;
        this.finalPrice = finalPrice;
        this.skuImageUrlList = skuImageUrlList;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public List<String> getSkuImageUrlList() {
        return skuImageUrlList;
    }

    public void setSkuImageUrlList(List<String> skuImageUrlList) {
        this.skuImageUrlList = skuImageUrlList;
    }

    public List<CartStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CartStyle> style) {
        this.style = style;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getUseename() {
        return useename;
    }

    public void setUseename(String useename) {
        this.useename = useename;
    }

    public boolean isWantCode() {
        return wantCode;
    }

    public void setWantCode(boolean wantCode) {
        this.wantCode = wantCode;
    }
}
