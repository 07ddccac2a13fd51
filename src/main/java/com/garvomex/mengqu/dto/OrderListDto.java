/*
 * Converts a wrapped list of order DTOs into Order models in input order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListDto implements Mapper<List<Order>> {
    private List<OrderDto> orderCellDtoList;

    @Override
    public List<Order> transform() {
        List<Order> orderList = new ArrayList<>();
        // A null list yields an empty result. Null entries are kept as null, so result index i
        // always corresponds to input index i.
        List<OrderDto> orderDtoList = (this.orderCellDtoList == null ? new ArrayList<>() : this.orderCellDtoList);
        for (OrderDto orderDto : orderDtoList) {
            orderList.add(orderDto == null ? null : orderDto.transform());
        }
        return orderList;
    }
}
