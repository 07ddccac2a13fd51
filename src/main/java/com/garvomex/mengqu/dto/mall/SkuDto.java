/*
 * Converts one purchasable SKU into a Sku model: price, image, stock, purchase limit, state,
 * chosen style options and discount window. Style options go through SkuStyleDto.transform, and
 * the other values are copied unchanged.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;

import java.util.ArrayList;
import java.util.List;

public class SkuDto implements Mapper<Sku> {
     private String id;
    private double price;
    private String mainImageUrl;
    private int stockCount;
    private int limitCount;
    private int state;
    private List<SkuStyleDto> style;
    private long discountStartTime;//折扣开始时间
    private long discountEndTime;//折扣结束时间
    private boolean discountFlag;//折扣标志
    private double discountPrice;//折扣金额
    @Override
    public Sku transform() {
        Sku sku=new Sku();
        sku.setId(id);
        sku.setLimitCount(limitCount);
        sku.setMainImageUrl(mainImageUrl);
        sku.setPrice(price);
        sku.setState(state);
        sku.setStockCount(stockCount);
        List<SkuStyle> skuStyle=new ArrayList<>();
        // A null style list gives an empty list, and null entries stay null, so each option keeps
        // its position.
        for (SkuStyleDto s:style==null?new ArrayList<SkuStyleDto>():style){
            skuStyle.add(s==null?null:s.transform());
        }
        sku.setStyle(skuStyle);
        // The discount start, end, flag and amount are copied one by one, so the model receives
        // them exactly as sent.
        sku.setDiscountStartTime(discountStartTime);
        sku.setDiscountEndTime(discountEndTime);
        sku.setDiscountFlag(discountFlag);
        sku.setDiscountPrice(discountPrice);
        return sku;

    }
}
