/*
 * Describes one time-limited discount campaign for the home page: identity, time window, main and
 * share images, a description and the discounted skus. The two constructors leave different fields
 * set, so code reading an instance should know which one built it; the accessors only store and
 * return fields.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.sku.DiscountSku;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐模块之限时优惠活动
 */
public class DiscountRecommend implements Serializable {
    private String id;              //限时优惠的id
    private String name;            //限时优惠的名称
    private String code;            //限时优惠的code
    private long startTime;         //限时优惠开始时间
    private long endTime;           //限时优惠结束时间
    private String imageUrl;        //限时优惠主图
    private String shareImageUrl;   //分享图片
    private String description;     //描述
    private List<DiscountSku> discountSkuList;   //限时优惠折扣商品列表

    /**
     * Starts with an empty, mutable product list so callers can add skus through the getter
     * without a null check; every other field stays null or 0.
     */
    public DiscountRecommend() {
        discountSkuList = new ArrayList<>();
    }

    /**
     * Leaves shareImageUrl and description null, since they are not among the parameters; they can
     * be set only through their setters. The list argument is stored as given, so null stays null.
     */
    public DiscountRecommend(String id, String name, String code, long startTime, long endTime, String imageUrl, List<DiscountSku> discountSkuList) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageUrl = imageUrl;
        this.discountSkuList = discountSkuList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the live list, so additions made through it become part of this campaign.
     */
    public List<DiscountSku> getDiscountSkuList() {
        return discountSkuList;
    }

    public void setDiscountSkuList(List<DiscountSku> discountSkuList) {
        this.discountSkuList = discountSkuList;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
