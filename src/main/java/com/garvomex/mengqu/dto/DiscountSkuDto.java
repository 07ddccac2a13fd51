/*
 * Copies one discounted SKU field for field into a DiscountSku, with no nested objects.
 * DiscountRecommendDto calls it for each non-null entry of its list.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.sku.DiscountSku;

public class DiscountSkuDto implements Mapper <DiscountSku>{
    private String skuId;
    private String spuId;
    private String name;
    private String briefDescription;
    private String imageUrl;
    private double price;
    private double discountPrice;
    /**
     * Stock and sold counts are carried as strings and passed through unparsed, so any number
     * formatting or parsing is left to the model's consumers.
     */
    private String stockCount;
    private String sumCount;

    @Override
    public DiscountSku transform() {
        DiscountSku discountSku = new DiscountSku();
        discountSku.setSkuId(skuId);
        discountSku.setSpuId(spuId);
        discountSku.setName(name);
        discountSku.setBriefDescription(briefDescription);
        discountSku.setImageUrl(imageUrl);
        discountSku.setPrice(price);
        discountSku.setDiscountPrice(discountPrice);
        discountSku.setStockCount(stockCount);
        discountSku.setSumCount(sumCount);
        return discountSku;
    }
}
