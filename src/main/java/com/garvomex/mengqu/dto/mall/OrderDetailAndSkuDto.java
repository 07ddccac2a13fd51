/*
 * Combines one order detail and its SKU lines into an OrderDetailAndSku, converting the detail
 * through OrderDetailDto.transform and each line through OrderDetailSkuDto.transform.
 */
package com.garvomex.mengqu.dto.mall;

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
        // orderDetailDto must be non-null, since transform is called on it with no guard, unlike
        // the SKU list below.
        orderDetailAndSku.setOrderDetail(this.orderDetailDto.transform());

        List<OrderDetailSku> orderDetailSkuList = new ArrayList<>();
        // A null SKU list becomes an empty one, and its elements are not null-checked.
        List<OrderDetailSkuDto> orderDetailSkuDtoList = this.orderSkuDtoList == null ? new ArrayList<>() : this.orderSkuDtoList;
        for (OrderDetailSkuDto orderDetailSkuDto : orderDetailSkuDtoList) {
            orderDetailSkuList.add(orderDetailSkuDto.transform());
        }
        orderDetailAndSku.setOrderDetailSku(orderDetailSkuList);

        return orderDetailAndSku;
    }
}
