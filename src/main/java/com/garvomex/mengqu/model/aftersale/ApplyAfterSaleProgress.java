/*
 * A serializable snapshot of one after-sale request. It holds contact details, order and form
 * numbers, the item's name, style list, image, price and count, refund amounts and reasons, the
 * shop's return receiver, the shipper, a state code and a list of ApplyAfterSaleProgressSame
 * steps. Each member is a private field with a getter and setter. No value is computed, checked or
 * linked to another here.
 */
package com.garvomex.mengqu.model.aftersale;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

public class ApplyAfterSaleProgress implements Serializable {
    private String contactName;
    private String contactPhone;
    private String logisticsCode;
    /**
     * orderNumber is a long, so it can hold values above the int limit of 2147483647.
     * requestFormNumber below is an int and cannot.
     */
    private long orderNumber;
    /**
     * createTime is a long that reads 0 until set, and this class does not fix its unit.
     */
    private long createTime;
    /**
     * skuStyle holds CartStyle entries. The getter returns the stored list itself, so edits made
     * through it change this object.
     */
    private List<CartStyle> skuStyle;
    private int refundSkuCount;
    private int requestFormNumber;
    private String spuName;
    private String shopReceiverName;
    private String shopReceiverPhone;
    private String shopReceiverAddress;
    private String shipperName;
    private String shipperCode;
    /**
     * skuPrice and refundSumPrice are doubles, so amounts are kept in binary floating point, where
     * 0.1 + 0.2 gives 0.30000000000000004. Callers must do any rounding.
     */
    private double skuPrice;
    /**
     * refundSumPrice is stored as given and is not derived from skuPrice times refundSkuCount, so
     * the two can disagree.
     */
    private double refundSumPrice;
    /**
     * recordState is a bare int code that defaults to 0, and this class defines no named values
     * for it.
     */
    private int recordState;
    private String refundReason;
    private String refundReasonDetail;
    /**
     * serviceRecordId is a string id kept apart from requestFormNumber, and nothing ties the two
     * together.
     */
    private String serviceRecordId;
    /**
     * reasonImageList and afterSaleProgress start as null rather than empty, so callers must check
     * for null before iterating.
     */
    private List<String> reasonImageList;
    private String skuImageUrl;
    /**
     * afterSaleProgress entries are ApplyAfterSaleProgressSame objects, which are Serializable, so
     * they are written along with this object in the order the list holds them.
     */
    private List<ApplyAfterSaleProgressSame> afterSaleProgress;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<CartStyle> getSkuStyle() {
        return skuStyle;
    }

    public void setSkuStyle(List<CartStyle> skuStyle) {
        this.skuStyle = skuStyle;
    }

    public int getRefundSkuCount() {
        return refundSkuCount;
    }

    public void setRefundSkuCount(int refundSkuCount) {
        this.refundSkuCount = refundSkuCount;
    }

    public int getRequestFormNumber() {
        return requestFormNumber;
    }

    public void setRequestFormNumber(int requestFormNumber) {
        this.requestFormNumber = requestFormNumber;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getShopReceiverName() {
        return shopReceiverName;
    }

    public void setShopReceiverName(String shopReceiverName) {
        this.shopReceiverName = shopReceiverName;
    }

    public String getShopReceiverPhone() {
        return shopReceiverPhone;
    }

    public void setShopReceiverPhone(String shopReceiverPhone) {
        this.shopReceiverPhone = shopReceiverPhone;
    }

    public String getShopReceiverAddress() {
        return shopReceiverAddress;
    }

    public void setShopReceiverAddress(String shopReceiverAddress) {
        this.shopReceiverAddress = shopReceiverAddress;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public double getRefundSumPrice() {
        return refundSumPrice;
    }

    public void setRefundSumPrice(double refundSumPrice) {
        this.refundSumPrice = refundSumPrice;
    }

    public int getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundReasonDetail() {
        return refundReasonDetail;
    }

    public void setRefundReasonDetail(String refundReasonDetail) {
        this.refundReasonDetail = refundReasonDetail;
    }

    public String getServiceRecordId() {
        return serviceRecordId;
    }

    public void setServiceRecordId(String serviceRecordId) {
        this.serviceRecordId = serviceRecordId;
    }

    public List<String> getReasonImageList() {
        return reasonImageList;
    }

    public void setReasonImageList(List<String> reasonImageList) {
        this.reasonImageList = reasonImageList;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public List<ApplyAfterSaleProgressSame> getAfterSaleProgress() {
        return afterSaleProgress;
    }

    public void setAfterSaleProgress(List<ApplyAfterSaleProgressSame> afterSaleProgress) {
        this.afterSaleProgress = afterSaleProgress;
    }
}
