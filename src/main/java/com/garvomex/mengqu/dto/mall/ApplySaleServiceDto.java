/*
 * Builds an ApplySaleService model from one after-sale support entry. Order, spu, sku, price,
 * contact and support-id fields are copied one to one, and the skuStyle list is converted element
 * by element through CartStyleDto.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplySaleService;
import com.garvomex.mengqu.model.cart.CartStyle;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleServiceDto implements Mapper<ApplySaleService> {

    private long orderNumber;
    private String spuId;
    private String skuImageUrl;
    /**
     * skuPrice is a double and is passed on without rounding.
     */
    private double skuPrice;
    private String afterSaleSupportId;
    private String spuName;
    /**
     * maxRefundSkuCount is copied unchanged, and nothing here compares it with any other count.
     */
    private int maxRefundSkuCount;
    private String contactPhone;
    private String contactName;
    private String skuId;
    private List<CartStyleDto> skuStyle;

    @Override
    public ApplySaleService transform() {
        ApplySaleService applySaleService = new ApplySaleService();
        applySaleService.setOrderNumber(orderNumber);
        applySaleService.setSpuId(spuId);
        applySaleService.setSkuImageUrl(skuImageUrl);
        applySaleService.setSkuPrice(skuPrice);
        applySaleService.setAfterSaleSupportId(afterSaleSupportId);
        applySaleService.setSpuName(spuName);
        applySaleService.setMaxRefundSkuCount(maxRefundSkuCount);
        applySaleService.setContactPhone(contactPhone);
        applySaleService.setSkuId(skuId);
        applySaleService.setContactName(contactName);
        List<CartStyle> cartStyleList = new ArrayList<>();
        // A null skuStyle becomes an empty list, so the model always receives a non-null list,
        // though each element must still be non-null.
        for (CartStyleDto cartStyleDto : skuStyle == null ? new ArrayList<CartStyleDto>() : skuStyle) {
            cartStyleList.add(cartStyleDto.transform());
        }
        applySaleService.setSkuStyle(cartStyleList);
        applySaleService.setOrderNumber(orderNumber);
        return applySaleService;
    }
}
