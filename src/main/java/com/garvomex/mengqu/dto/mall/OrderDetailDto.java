/*
 * Copies twelve order detail fields one-to-one into a new OrderDetail, with no conversion or
 * defaults.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.OrderDetail;

public class OrderDetailDto implements Mapper<OrderDetail> {
    private String orderId;
    private String receiverName;
    private String receiverPhoneNumber;
    private String totalAddress;
    /**
     * The pay channel stays a String and orderState stays an int, and transform maps neither one
     * to an enum.
     */
    private String orderPayChannel;
    private int orderState;
    /**
     * freight is an int and finalPrice is a double. Both are passed through unchanged, and
     * transform does not add freight into finalPrice.
     */
    private int freight;
    private int orderNumber;
    /**
     * createTime is a long copied as it is, and nothing here converts or checks it.
     */
    private long createTime;
    private double finalPrice;
    private String useeName;
    private boolean wantCode;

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
        orderDetail.setUseeName(useeName);
        orderDetail.setWantCode(wantCode);
        return orderDetail;
    }
}
