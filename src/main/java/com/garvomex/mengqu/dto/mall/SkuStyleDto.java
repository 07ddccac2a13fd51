/*
 * Pairs a property id with the chosen option id for one SKU and copies both into a SkuStyle, which
 * SkuDto collects into the SKU's style list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.sku.SkuStyle;

public class SkuStyleDto implements Mapper<SkuStyle> {
         private String OptionId;
    private String PropertyId;
    @Override
    public SkuStyle transform() {
        SkuStyle skuStyle=new SkuStyle();
        skuStyle.setOptionId(OptionId);
        skuStyle.setPropertyId(PropertyId);
        return skuStyle;
    }
}
