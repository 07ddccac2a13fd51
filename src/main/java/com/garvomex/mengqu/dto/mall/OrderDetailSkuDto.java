/*
 * Converts one ordered SKU line into an OrderDetailSku by copying six scalar fields as they are
 * and converting a list of CartStyleDto into CartStyle models.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.order.OrderDetailSku;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailSkuDto implements Mapper<OrderDetailSku> {
    private String skuId;
    private String spuId;
    private String imageUrl;
    /**
     * price is copied as given, and transform does not multiply it by count.
     */
    private double price;
    private String name;
    private int count;
    private List<CartStyleDto> style;

    @Override
    public OrderDetailSku transform() {
        OrderDetailSku orderDetailSku = new OrderDetailSku();
        orderDetailSku.setImageUrl(imageUrl);
        orderDetailSku.setPrice(price);
        orderDetailSku.setName(name);
        orderDetailSku.setSkuId(skuId);
        orderDetailSku.setCount(count);
        orderDetailSku.setSpuId(spuId);

        List<CartStyle> cartStyleList = new ArrayList<>();
        // A null style list gives the model an empty list. Each element must be non-null, since
        // transform is called on it directly.
        List<CartStyleDto> cartStyleDtoList = this.style == null ? new ArrayList<>() : this.style;
        for (CartStyleDto cartStyleDto : cartStyleDtoList) {
            cartStyleList.add(cartStyleDto.transform());
        }
        orderDetailSku.setStyle(cartStyleList);
        return orderDetailSku;
    }
}
