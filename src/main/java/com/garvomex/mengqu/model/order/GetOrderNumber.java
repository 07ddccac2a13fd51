/*
 * Carries a list of order id strings together with one boolean status flag for the whole list.
 */
package com.garvomex.mengqu.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * 支付界面接收到从购物车界面传送过来的订单列表，，返回的数据
 */

public class GetOrderNumber implements Serializable{

    private List<String> orderIdList;
    /**
     * Reads false after the no-arg constructor, so an instance that was never filled reports a
     * false state.
     */
    private boolean state;               //保存商品的状态

    public GetOrderNumber(List<String> orderIdList, boolean state) {
        this.orderIdList = orderIdList;
        this.state = state;
    }

    public GetOrderNumber(){
        super();
    }

    public List<String> getOrderIdList() {
        return orderIdList;
    }

    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
