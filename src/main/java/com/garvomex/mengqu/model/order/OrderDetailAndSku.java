/*
 * Pairs one OrderDetail with a list of OrderDetailSku entries for serialization, and nothing here
 * links the list's entries to that detail.
 */
package com.garvomex.mengqu.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderDetailAndSku implements Serializable {

    /**
     * No constructor is declared, so both fields are null until their setters run.
     */
    private OrderDetail orderDetail;
    private List<OrderDetailSku> orderDetailSku;

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<OrderDetailSku> getOrderDetailSku() {
        return orderDetailSku;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show through
     * getOrderDetailSku.
     */
    public void setOrderDetailSku(List<OrderDetailSku> orderDetailSku) {
        this.orderDetailSku = orderDetailSku;
    }
}
