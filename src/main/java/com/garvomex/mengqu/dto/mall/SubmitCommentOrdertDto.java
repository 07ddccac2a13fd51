/*
 * Holds one ordered SKU awaiting a comment and builds a SubmitCommentOrder from it. The order SKU
 * id, name and image URL are copied directly. Each CartStyleDto is converted through its own
 * transform into a new style list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.model.comment.SubmitCommentOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评论订单商品对应dto
 *
 */

public class SubmitCommentOrdertDto implements Mapper<SubmitCommentOrder> {
    /**
     * orderSkuId
     */
    private String orderSkuId;

    /**
     * 商品信息名
     */
    private String name;
    /**
     * 商品图片
     */
    private String imageUrl;
    /**
     * skuStyle
     */
    private List<CartStyleDto> style;


    @Override
    public SubmitCommentOrder transform() {
        SubmitCommentOrder submitCommentOrder = new SubmitCommentOrder();
        submitCommentOrder.setOrderSkuId(orderSkuId);
        submitCommentOrder.setImageUrl(imageUrl);
        submitCommentOrder.setName(name);
        List<CartStyle> styleList = new ArrayList<>();
        // A null style list yields an empty list. Entries are not null-checked, so each must be
        // non-null.
        for (CartStyleDto cartStyleDto : style == null ? new ArrayList<CartStyleDto>() : style) {
            styleList.add(cartStyleDto.transform());
        }
        submitCommentOrder.setStyle(styleList);
        return submitCommentOrder;
    }
}
