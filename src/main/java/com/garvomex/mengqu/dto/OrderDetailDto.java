/*
 * Copies order header fields into an OrderDetail without conversion: receiver, address, payment
 * channel, state, freight, order number, creation time and final price.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.OrderDetail;

public class OrderDetailDto implements Mapper<OrderDetail> {
    private String orderId;
    private String receiverName;
    private String receiverPhoneNumber;
    private String totalAddress;
    private String orderPayChannel;
    /**
     * Primitive fields default to 0 when absent from the input. A missing state, freight or order
     * number therefore reaches the model as 0 rather than as an unknown value.
     */
    private int orderState;
    private int freight;
    private int orderNumber;
    private long createTime;
    private double finalPrice;

    @Override
    public OrderDetail transform() {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderId(orderId);
        orderDetail.setReceiverName(receiverName);
        orderDetail.setReceiverPhoneNumber(receiverPhoneNumber);
        orderDetail.setTotalAddress(totalAddress);
        orderDetail.setOrderPayChannel(orderPayChannel);
        orderDetail.setOrderState(orderState);
        orderDetail.setFreight(freight);
        orderDetail.setOrderNumber(orderNumber);
        orderDetail.setCreateTime(createTime);
        orderDetail.setFinalPrice(finalPrice);
        return orderDetail;
    }
}
