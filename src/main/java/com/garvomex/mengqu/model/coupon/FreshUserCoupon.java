/*
 * Groups a list of coupons under a title and description for a new-user offer. The no-argument
 * constructor leaves the list null, while the full constructor stores whatever list it is given by
 * reference, so readers should handle a null list.
 */
package com.garvomex.mengqu.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 新用户下单优惠领券
 */
public class FreshUserCoupon implements Serializable {
    /**
     * The coupons on offer; each is a full Coupon with its own limits.
     */
    private List<Coupon> couponList;
    private String title;           //优惠券标题
    private String description;     //优惠券描述

    public FreshUserCoupon() {
    }

    public FreshUserCoupon(List<Coupon> couponList, String title, String description) {
        this.couponList = couponList;
        this.title = title;
        this.description = description;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
