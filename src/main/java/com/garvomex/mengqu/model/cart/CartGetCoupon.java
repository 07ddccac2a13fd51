/*
 * A serializable coupon offer with an int price and scope and date strings.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;

public class CartGetCoupon implements Serializable {
    /**
     * couponPrice is an int, so it cannot hold a fractional amount.
     */
    private int couponPrice;
    private String couponUseScope;
    private String couponUseDate;

    /**
     * Declaring this constructor removes the implicit no-argument one, so each instance starts
     * with all three values. The setters can replace them later, and nothing checks them.
     */
    public CartGetCoupon(int couponPrice, String couponUseScope, String couponUseDate) {
        this.couponPrice = couponPrice;
        this.couponUseScope = couponUseScope;
        this.couponUseDate = couponUseDate;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponUseScope() {
        return couponUseScope;
    }

    public void setCouponUseScope(String couponUseScope) {
        this.couponUseScope = couponUseScope;
    }

    public String getCouponUseDate() {
        return couponUseDate;
    }

    public void setCouponUseDate(String couponUseDate) {
        this.couponUseDate = couponUseDate;
    }
}
