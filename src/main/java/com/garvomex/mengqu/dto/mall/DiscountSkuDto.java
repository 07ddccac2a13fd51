/*
 * Copies the nine SKU fields one-to-one into a new DiscountSku, with no conversion or defaults.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.sku.DiscountSku;

public class DiscountSkuDto implements Mapper<DiscountSku>{
    private String skuId;
    private String spuId;
    private String name;
    private String briefDescription;
    private String imageUrl;
    /**
     * price and discountPrice are doubles, and an unset value stays 0.0.
     */
    private double price;
    private double discountPrice;
    /**
     * stockCount and sumCount are Strings rather than numbers, and they are passed through as text
     * with no parsing.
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
