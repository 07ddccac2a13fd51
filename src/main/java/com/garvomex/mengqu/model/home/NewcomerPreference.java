/*
 * Represents a special-offer area for new users, pairing product briefs with coupons under an id,
 * code, name and image. The no-argument constructor gives both lists empty ArrayLists, while the
 * full constructor keeps whatever lists it receives, so only the first guarantees non-null lists.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新用户特惠专区
 */
public class NewcomerPreference implements Serializable {
    private String id;              //新用户商品特惠专区的id
    private String code;            //新用户商品特惠专区的code
    private String name;            //新用户商品特惠专区的名称
    private String imageUrl;        //新用户商品特惠专区主要图片
    private List<SpuBrief> spuBriefList;    //新用户商品特惠专区商品简介
    private List<Coupon> couponList;        //新用户商品特惠专区优惠券

    /**
     * Empty lists here let callers add items through the getters at once, without checking for
     * null.
     */
    public NewcomerPreference() {
        spuBriefList = new ArrayList<>();
        couponList = new ArrayList<>();
    }

    /**
     * Both lists are stored by reference; passing null leaves the field null.
     */
    public NewcomerPreference(String id, String code, String name, String imageUrl, List<SpuBrief> spuBriefList, List<Coupon> couponList) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.imageUrl = imageUrl;
        this.spuBriefList = spuBriefList;
        this.couponList = couponList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }

    /**
     * Each Coupon keeps its own threshold and its shop or sku limits.
     */
    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
