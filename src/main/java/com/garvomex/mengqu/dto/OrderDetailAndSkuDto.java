/*
 * Combines an order's detail with its line items. The detail goes through
 * OrderDetailDto.transform, and each item goes through OrderDetailSkuDto.transform.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.OrderDetailAndSku;
import com.garvomex.mengqu.model.order.OrderDetailSku;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAndSkuDto implements Mapper<OrderDetailAndSku> {
    private OrderDetailDto orderDetailDto;
    private List<OrderDetailSkuDto> orderSkuDtoList;

    @Override
    public OrderDetailAndSku transform() {
        OrderDetailAndSku orderDetailAndSku = new OrderDetailAndSku();
        // orderDetailDto is dereferenced without a check, so it must be set. The SKU list may be
        // null, in which case it yields an empty list, but its entries must not be null.
        orderDetailAndSku.setOrderDetail(orderDetailDto.transform());
        List<OrderDetailSku> orderSkuList = new ArrayList<>();
        List<OrderDetailSkuDto> orderSkuDtoList = (this.orderSkuDtoList == null ? new ArrayList<>() : this.orderSkuDtoList);
        for (OrderDetailSkuDto orderDetailSkuDto : orderSkuDtoList) {
            orderSkuList.add(orderDetailSkuDto.transform());
        }
        orderDetailAndSku.setOrderDetailSku(orderSkuList);
        return orderDetailAndSku;
    }
}
