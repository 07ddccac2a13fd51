/*
 * Describes one product line a user can pick when applying for after-sale service: spu and sku
 * ids, image, unit price, refundable quantity cap, the id used to fetch after-sale details,
 * contact name and phone, and the style text. ApplyCustomServiceParentBean groups a list of these
 * under one order number, so no order number is kept here. Unlike ApplySaleService, the style is
 * held as a single String rather than a list of CartStyle pairs.
 */
package com.garvomex.mengqu.model.aftersale;

import java.io.Serializable;

/**
 * 申请售后列表的子项Bean
 */

public class ApplyCustomServiceChildBean implements Serializable{

    private String spuId;                                //SpuId
    private String skuImageUrl;                          //申请售后的商品图片的Url
    /**
     * Price is a double, so sums over several items can carry binary rounding error; round before
     * showing or comparing amounts.
     */
    private double skuPrice;                             //申请售后的商品的单价
    private String afterSaleSupportId;                   //能获取售后信息的ID
    private String spuName;                              //商品名称
    /**
     * Stored as given; neither the constructor nor the setter clamps it, so a quantity picker has
     * to enforce the limit itself.
     */
    private int maxRefundSkuCount;                       //最大可退数量
    private String contactPhone;                        //联系电话
    private String skuId;                               //单品Id
    private String contactName;                         //联系人
    private String skuStyle;                              //申请售后所在的订单的商品类型

    public ApplyCustomServiceChildBean() {
        super();
    }

    /**
     * Assigns all ten fields in parameter order; several adjacent parameters are Strings, so
     * swapping two of them still compiles, and arguments must be matched by name.
     */
    public ApplyCustomServiceChildBean(String spuId, String skuImageUrl, double skuPrice,
                                       String afterSaleSupportId, String spuName, int maxRefundSkuCount,
                                       String contactPhone, String skuId, String contactName, String skuStyle) {
        this.spuId = spuId;
        this.skuImageUrl = skuImageUrl;
        this.skuPrice = skuPrice;
        this.afterSaleSupportId = afterSaleSupportId;
        this.spuName = spuName;
        this.maxRefundSkuCount = maxRefundSkuCount;
        this.contactPhone = contactPhone;
        this.skuId = skuId;
        this.contactName = contactName;
        this.skuStyle = skuStyle;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getAfterSaleSupportId() {
        return afterSaleSupportId;
    }

    public void setAfterSaleSupportId(String afterSaleSupportId) {
        this.afterSaleSupportId = afterSaleSupportId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public int getMaxRefundSkuCount() {
        return maxRefundSkuCount;
    }

    public void setMaxRefundSkuCount(int maxRefundSkuCount) {
        this.maxRefundSkuCount = maxRefundSkuCount;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getSkuStyle() {
        return skuStyle;
    }

    public void setSkuStyle(String skuStyle) {
        this.skuStyle = skuStyle;
    }
}
