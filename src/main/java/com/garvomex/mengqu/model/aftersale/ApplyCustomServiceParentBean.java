/*
 * Groups the after-sale candidate items of one order: a numeric order number and the list of
 * ApplyCustomServiceChildBean entries for that order.
 */
package com.garvomex.mengqu.model.aftersale;

import java.io.Serializable;
import java.util.List;

/**
 * 申请售后列表的父项bean类
 */

public class ApplyCustomServiceParentBean implements Serializable {

    /**
     * Held as a long here, while ApplyAfterSaleRecord keeps its order number as a String, so
     * moving a value between them needs explicit parsing or formatting.
     */
    private long orderNumber;                           //申请售后订单的订单号
    private List<ApplyCustomServiceChildBean> orderItemBeansList;  //售后的订单的list

    public ApplyCustomServiceParentBean() {
        super();
    }

    public ApplyCustomServiceParentBean(long orderNumber, List<ApplyCustomServiceChildBean> orderItemBeansList) {
        this.orderNumber = orderNumber;
        this.orderItemBeansList = orderItemBeansList;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public List<ApplyCustomServiceChildBean> getOrderItemBeansList() {
        return orderItemBeansList;
    }

    public void setOrderItemBeansList(List<ApplyCustomServiceChildBean> orderItemBeansList) {
        this.orderItemBeansList = orderItemBeansList;
    }

}
