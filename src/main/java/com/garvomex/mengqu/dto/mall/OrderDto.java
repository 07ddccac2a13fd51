/*
 * Builds an Order from scalar order fields, a list of image URLs and a list of CartStyleDto
 * entries converted to CartStyle.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderDto implements Mapper<Order> {
    private int freight;
    private String orderId;
    private int orderState;
    private long createTime;
    private double finalPrice;
    private String shopId;
    private String spuName;
    private String shopName;
    private String useename;
    /**
     * An unset wantCode defaults to false, and unset numeric fields such as freight default to 0.
     */
    private boolean wantCode;
    private List<String> skuImageUrlList;
    /**
     * Each CartStyleDto must be non-null, because transform is called on each one with no guard.
     * OrderListDto, by contrast, keeps null orders as null.
     */
    private List<CartStyleDto> skuStyle;

    @Override
    public Order transform() {
        Order order = new Order();
        order.setFreight(freight);
        order.setOrderId(orderId);
        order.setCreateTime(createTime);
        order.setShopName(shopName);
        order.setShopId(shopId);
        order.setOrderState(orderState);
        order.setFinalPrice(finalPrice);
        order.setSpuName(spuName);
        List<CartStyle> cartStyleList = new ArrayList<>();
        // A null skuStyle becomes an empty style list, but skuImageUrlList gets no such default
        // and reaches the model as null when it is absent.
        List<CartStyleDto> cartStyleDtoList = this.skuStyle == null ? new ArrayList<>() : this.skuStyle;
        for (CartStyleDto cartStyleDto : cartStyleDtoList) {
            cartStyleList.add(cartStyleDto.transform());
        }
        order.setStyle(cartStyleList);
        order.setSkuImageUrlList(this.skuImageUrlList);
        order.setUseename(useename);
        order.setWantCode(wantCode);
        return order;
    }
}
