/*
 * Maps an order summary to an Order. Scalars are copied, style entries go through
 * CartStyleDto.transform, and the image URL list is passed on without conversion.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.CartStyleDto;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderDto implements Mapper<Order> {
    private String orderId;
    private String shopName;
    private String shopId;
    private String spuName;
    private List<CartStyleDto> skuStyle;
    private List<String> skuImageUrlList;
    private int freight;
    private long createTime;
    private double finalPrice;
    private int orderState;

    @Override
    public Order transform() {
        Order order = new Order();
        order.setFreight(this.freight);
        order.setOrderId(this.orderId);
        order.setCreateTime(this.createTime);
        order.setShopName(this.shopName);
        order.setShopId(this.shopId);
        order.setOrderState(this.orderState);
        order.setFinalPrice(this.finalPrice);
        order.setSpuName(this.spuName);
        List<CartStyle> style = new ArrayList<>();
        // A null style list becomes empty, while its elements are not null-checked and so must be
        // present.
        List<CartStyleDto> skuStyleDtoList = (this.skuStyle == null ? new ArrayList<>() : this.skuStyle);
        for (CartStyleDto skuStyleDto : skuStyleDtoList) {
            style.add(skuStyleDto.transform());
        }
        order.setStyle(style);
        // Unlike the style list, the image URL list has no null default here, so a missing list
        // reaches the model setter as null.
        order.setSkuImageUrlList(this.skuImageUrlList);
        return order;
    }
}
