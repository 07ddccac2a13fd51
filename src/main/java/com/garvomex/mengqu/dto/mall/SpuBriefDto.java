/*
 * Converts a compact product card into a SpuBrief for listings and recommendations: SPU and shop
 * ids, image, name, brief description, price and view count.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuBrief;

public class SpuBriefDto implements Mapper<SpuBrief> {
    private String spuId;
    private String shopId;
    private String imageUrl;
    private String name;
    private String briefDescription;
    private double price;
    private int salecount;
    private int pageViewCount;

    @Override
    public SpuBrief transform() {
        SpuBrief spuBrief=new SpuBrief();
        spuBrief.setSpuId(spuId);
        spuBrief.setShopId(shopId);
        spuBrief.setName(name);
        spuBrief.setImageUrl(imageUrl);
        spuBrief.setBriefDescription(briefDescription);
        spuBrief.setPrice(price);
        // pageViewCount is stored through setPageViews, under a different name on the model.
        spuBrief.setPageViews(pageViewCount);
        return spuBrief;
    }
}
