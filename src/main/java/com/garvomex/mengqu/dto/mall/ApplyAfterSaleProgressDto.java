/*
 * Builds an ApplyAfterSaleProgress model from an after-sale progress payload. Order, contact, shop
 * receiver, shipper, price, refund and image fields are copied directly. The two nested lists are
 * converted element by element: sku styles go through CartStyleDto.transform() and progress steps
 * go through ApplyAfterSaleProgressSameDto.transform(), each into a newly allocated list.
 * reasonImageList is the exception and is passed to its setter without any per-element conversion.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgress;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgressSame;
import com.garvomex.mengqu.model.cart.CartStyle;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleProgressDto implements Mapper<ApplyAfterSaleProgress> {
    private String contactName;
    private String contactPhone;
    private String logisticsCode;
    /**
     * Held as a long here, while ApplyAfterSaleRecordDto carries orderNumber as a String.
     */
    private long orderNumber;
    private long createTime;
    private List<CartStyleDto> skuStyle;
    private int refundSkuCount;
    private int requestFormNumber;
    private String spuName;
    private String shopReceiverName;
    private String shopReceiverPhone;
    private String shopReceiverAddress;
    private String shipperName;
    private String shipperCode;
    /**
     * Both prices are doubles and pass through without rounding or formatting.
     */
    private double skuPrice;
    private double refundSumPrice;
    private int recordState;
    private String refundReason;
    private String refundReasonDetail;
    private String serviceRecordId;
    private List<String> reasonImageList;
    private String skuImageUrl;
    private List<ApplyAfterSaleProgressSameDto> afterSaleProgress;

    @Override
    public ApplyAfterSaleProgress transform() {
        ApplyAfterSaleProgress applyAfterSaleProgress = new ApplyAfterSaleProgress();
        applyAfterSaleProgress.setContactName(contactName);
        applyAfterSaleProgress.setContactPhone(contactPhone);
        applyAfterSaleProgress.setLogisticsCode(logisticsCode);
        applyAfterSaleProgress.setOrderNumber(orderNumber);
        applyAfterSaleProgress.setCreateTime(createTime);
        // skuStyle must be non-null: unlike the address and cart DTOs there is no empty-list
        // fallback, so a missing list throws NullPointerException at this loop.
        List<CartStyle> cartStyleList = new ArrayList<>();
        for (CartStyleDto cartStyleDto : skuStyle) {
            cartStyleList.add(cartStyleDto.transform());
        }
        applyAfterSaleProgress.setSkuStyle(cartStyleList);
        applyAfterSaleProgress.setRefundSkuCount(refundSkuCount);
        applyAfterSaleProgress.setRequestFormNumber(requestFormNumber);
        applyAfterSaleProgress.setSpuName(spuName);
        applyAfterSaleProgress.setShopReceiverName(shopReceiverName);
        applyAfterSaleProgress.setShopReceiverPhone(shopReceiverPhone);
        applyAfterSaleProgress.setShopReceiverAddress(shopReceiverAddress);
        applyAfterSaleProgress.setShipperName(shipperName);
        applyAfterSaleProgress.setShipperCode(shipperCode);
        applyAfterSaleProgress.setSkuPrice(skuPrice);
        applyAfterSaleProgress.setRefundSumPrice(refundSumPrice);
        applyAfterSaleProgress.setRecordState(recordState);
        applyAfterSaleProgress.setRefundReason(refundReason);
        applyAfterSaleProgress.setRefundReasonDetail(refundReasonDetail);
        applyAfterSaleProgress.setServiceRecordId(serviceRecordId);
        applyAfterSaleProgress.setReasonImageList(reasonImageList);
        applyAfterSaleProgress.setSkuImageUrl(skuImageUrl);
        // The same precondition holds for afterSaleProgress; steps keep their payload order, so
        // steps [A, B, C] become models [A, B, C].
        List<ApplyAfterSaleProgressSame> applyAfterSaleProgressSameList = new ArrayList<>();
        for (ApplyAfterSaleProgressSameDto applyAfterSaleProgressSameDto : afterSaleProgress) {
            applyAfterSaleProgressSameList.add(applyAfterSaleProgressSameDto.transform());
        }
        applyAfterSaleProgress.setAfterSaleProgress(applyAfterSaleProgressSameList);
        return applyAfterSaleProgress;
    }
}
