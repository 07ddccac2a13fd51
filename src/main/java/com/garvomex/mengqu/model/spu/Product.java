/*
 * Groups a product's detail, its selected Sku and full Sku list, brand, service entries, image
 * descriptions, one comment, coupons and recommended briefs into one Serializable holder. Each
 * getter and setter returns or stores the reference as given, without checks or copies, so callers
 * fill the object field by field and read the same objects back.
 */
package com.garvomex.mengqu.model.spu;

import com.garvomex.mengqu.model.comment.Comment;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.sku.Sku;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so every field stays null until its setter runs.
 */
public class Product implements Serializable {

    private SpuDetail spuDetail; // 总Sku信息 单品详情信息
    /**
     * Nothing here ties currentSku to an entry of skuList. The two are set independently.
     */
    private Sku currentSku; // 当前Sku
    /**
     * Nothing here requires skuList to be non-null or to hold any entries.
     */
    private List<Sku> skuList;
    private Brand brand;
    private List<SpuService> serviceList; // 服务信息
    private List<SpuImageDescription> imageDescriptionList; // 商品信息
    /**
     * One Comment object is held, not a list.
     */
    private Comment comment; // 评论信息
    private List<Coupon> couponCenterList;
    private List<SpuBrief> spuRecommendList;

    public Sku getCurrentSku() {
        return currentSku;
    }

    public void setCurrentSku(Sku currentSku) {
        this.currentSku = currentSku;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public SpuDetail getSpuDetail() {
        return spuDetail;
    }

    public void setSpuDetail(SpuDetail spuDetail) {
        this.spuDetail = spuDetail;
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    /**
     * Replacing skuList leaves currentSku as it was, so it may then refer to a Sku that is not in
     * the new list.
     */
    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }

    public List<SpuService> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<SpuService> serviceList) {
        this.serviceList = serviceList;
    }

    public List<SpuImageDescription> getImageDescriptionList() {
        return imageDescriptionList;
    }

    public void setImageDescriptionList(List<SpuImageDescription> imageDescriptionList) {
        this.imageDescriptionList = imageDescriptionList;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public List<Coupon> getCouponCenterList() {
        return couponCenterList;
    }

    public void setCouponCenterList(List<Coupon> couponCenterList) {
        this.couponCenterList = couponCenterList;
    }

    public List<SpuBrief> getSpuRecommendList() {
        return spuRecommendList;
    }

    /**
     * The recommend list is kept by reference, so later changes to it by the caller show through
     * getSpuRecommendList.
     */
    public void setSpuRecommendList(List<SpuBrief> spuRecommendList) {
        this.spuRecommendList = spuRecommendList;
    }
}
