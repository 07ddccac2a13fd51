/*
 * Maps orderCellDtoList to Order models through OrderDto.transform, keeping the input order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListDto implements Mapper<List<Order>> {
    private List<OrderDto> orderCellDtoList;

    @Override
    public List<Order> transform() {
        List<Order> orderList = new ArrayList<>();
        List<OrderDto> dataDtoList = this.orderCellDtoList == null ? new ArrayList<>() : this.orderCellDtoList;
        for (OrderDto dataDto : dataDtoList) {
            // A null element stays null at its index, and a null list returns an empty one.
            orderList.add(dataDto == null ? null : dataDto.transform());
        }
        return orderList;
    }
}
