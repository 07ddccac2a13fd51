/*
 * Copies the single order_no value into the orderId of an OrderPayString model; the field name
 * differs from the model's setter name.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.OrderPayString;

public class OrderPayStringDto implements Mapper<OrderPayString> {


    private String order_no;

    @Override
    public OrderPayString transform() {
        OrderPayString orderPayString = new OrderPayString();
        orderPayString.setOrderId(order_no);
        return orderPayString;
    }
}
