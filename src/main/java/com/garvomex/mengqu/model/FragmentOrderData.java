/*
 * Holds an order number string, an optional price string and an int view type, with four
 * constructors covering each mix of the last two.
 */
package com.garvomex.mengqu.model;

public class FragmentOrderData {
    private String orderBianHao;
    private String orderPrice;
    private int viewType;


    /**
     * Leaves orderPrice null and viewType 0, so an order built here cannot be told apart by view
     * type from one given 0 explicitly.
     */
    public FragmentOrderData(String orderBianHao) {
        this.orderBianHao = orderBianHao;
    }

    /**
     * Sets no view type, so viewType stays 0.
     */
    public FragmentOrderData(String orderBianHao, String orderPrice) {
        this.orderBianHao = orderBianHao;
        this.orderPrice = orderPrice;
    }

    /**
     * Leaves orderPrice null.
     */
    public FragmentOrderData(String orderBianHao, int viewType) {
        this.orderBianHao = orderBianHao;
        this.viewType = viewType;
    }

    public FragmentOrderData(String orderBianHao, String orderPrice, int viewType) {
        this.orderBianHao = orderBianHao;
        this.orderPrice = orderPrice;
        this.viewType = viewType;
    }

    public String getOrderBianHao() {
        return orderBianHao;
    }

    public void setOrderBianHao(String orderBianHao) {
        this.orderBianHao = orderBianHao;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
