/*
 * Describes one ordered item that a review is submitted for: the order line's sku id plus the
 * image, name and style options that go with it. It has only the implicit no-argument constructor,
 * so every field starts null and is filled through the setters.
 */
package com.garvomex.mengqu.model.comment;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

/**
 * 提交评价对应的订单
 */
public class SubmitCommentOrder implements Serializable {
    private String orderSkuId;
    private String imageUrl;
    private String name;
    private List<CartStyle> style;

    public String getOrderSkuId() {
        return orderSkuId;
    }

    public void setOrderSkuId(String orderSkuId) {
        this.orderSkuId = orderSkuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<CartStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CartStyle> style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
