/*
 * Holds the data for one after-sale request on a single sku: the same product, price, refund cap,
 * support id and contact fields as ApplyCustomServiceChildBean, plus the order number, with the
 * style as a list of CartStyle property/option pairs. No constructor is declared, so instances
 * come from Java's implicit no-arg constructor with null references and zero numbers, and every
 * field has to be filled through its setter.
 */
package com.garvomex.mengqu.model.aftersale;

import com.garvomex.mengqu.model.cart.CartStyle;

import java.io.Serializable;
import java.util.List;

//申请售后的bean类
public class ApplySaleService implements Serializable{

    private String spuId;                            //SpuId
    private double skuPrice;                         //申请售后商品的单价
    private String skuImageUrl;                      //申请售后商品的图片
    private String afterSaleSupportId;               //返回售后信息的订单ID
    /**
     * A long here, matching ApplyCustomServiceParentBean rather than the String used by
     * ApplyAfterSaleRecord.
     */
    private long orderNumber;                        //申请售后所在的订单号
    private String spuName;                          //商品名称
    /**
     * A plain int that reads 0 when unset; nothing in this class compares it with a requested
     * quantity.
     */
    private int maxRefundSkuCount;                   //最大可退数量
    private String contactPhone;                     //联系电话
    private String skuId;
    private String contactName;                      //联系人
    private List<CartStyle> skuStyle;              //商品种类

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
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

    public List<CartStyle> getSkuStyle() {
        return skuStyle;
    }

    /**
     * Stores the caller's list without copying, so both sides share any later changes to it.
     */
    public void setSkuStyle(List<CartStyle> skuStyle) {
        this.skuStyle = skuStyle;
    }
}
