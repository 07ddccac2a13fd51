/*
 * Converts one after-sale service record payload into an ApplyAfterSaleRecord, renaming fields
 * along the way: createTime becomes time, skuImageUrl becomes imageUrl, refundSkuCount becomes
 * count and state becomes recordState.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleRecord;
import com.garvomex.mengqu.model.cart.CartStyle;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleRecordDto implements Mapper<ApplyAfterSaleRecord> {
    /**
     * Kept as a String here, unlike the long orderNumber in the other after-sale DTOs.
     */
    private String orderNumber;
    private long createTime;
    private String recordId;
    private String skuImageUrl;
    private String spuName;
    private List<CartStyleDto> skuStyle;
    private int refundSkuCount;
    private int state;

    @Override
    public ApplyAfterSaleRecord transform() {
        ApplyAfterSaleRecord applyAfterSaleRecord = new ApplyAfterSaleRecord();
        applyAfterSaleRecord.setOrderNumber(orderNumber);
        applyAfterSaleRecord.setTime(createTime);
        applyAfterSaleRecord.setImageUrl(skuImageUrl);
        applyAfterSaleRecord.setSpuName(spuName);
        // skuStyle is iterated with no null fallback, so it must be present; each style is
        // converted through CartStyleDto into a new list.
        List<CartStyle> cartStyleList = new ArrayList<>();
        for (CartStyleDto cartStyleDto : skuStyle) {
            cartStyleList.add(cartStyleDto.transform());
        }
        applyAfterSaleRecord.setSkuStyle(cartStyleList);
        applyAfterSaleRecord.setCount(refundSkuCount);
        applyAfterSaleRecord.setRecordState(state);
        applyAfterSaleRecord.setRecordId(recordId);
        return applyAfterSaleRecord;
    }
}
