/*
 * Maps one order line item to an OrderDetailSku. Scalar fields are copied, and each style entry is
 * converted through CartStyleDto.transform.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.CartStyleDto;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.order.OrderDetailSku;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailSkuDto implements Mapper<OrderDetailSku> {
    private String imageUrl;
    private double price;
    private String name;
    private String skuId;
    private String spuId;
    private int count;
    private List<CartStyleDto> style;

    @Override
    public OrderDetailSku transform() {
        OrderDetailSku orderDetailSku = new OrderDetailSku();
        orderDetailSku.setImageUrl(imageUrl);
        orderDetailSku.setPrice(price);
        orderDetailSku.setName(name);
        orderDetailSku.setSkuId(skuId);
        // The count is copied as given; nothing here checks that it is positive or combines it
        // with the price.
        orderDetailSku.setCount(count);
        orderDetailSku.setSpuId(spuId);
        List<CartStyle> cartStyleList = new ArrayList<>();
        // A null style list gives an empty style list on the model. Individual entries are called
        // without a null check, so they must be non-null.
        List<CartStyleDto> cartStyleDtoList = (this.style == null ? new ArrayList<>() : this.style);
        for (CartStyleDto cartStyleDto : cartStyleDtoList) {
            cartStyleList.add(cartStyleDto.transform());
        }
        orderDetailSku.setStyle(cartStyleList);
        return orderDetailSku;
    }
}
