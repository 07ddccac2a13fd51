/*
 * Copies a coupon's fields one-to-one into a new Coupon model, and the only change it makes is
 * turning a null SKU id list into an empty list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * A field that is never assigned keeps Java's default, so moneyThreshold maps to 0.0, startTime
 * and endTime map to 0, and the strings map to null.
 */
public class CouponDto implements Mapper<Coupon> {
    private String id;
    private int source;
    private double value;
    private long startTime;
    private long endTime;
    private String description;
    private double moneyThreshold;
    private String specifyShopId;
    private String specifyShopName;
    private List<String> specifySkuIdList;

    @Override
    public Coupon transform() {
        Coupon coupon = new Coupon();
        coupon.setId(id);
        coupon.setSource(source);
        coupon.setValue(value);
        coupon.setStartTime(startTime);
        coupon.setEndTime(endTime);
        coupon.setDescription(description);
        coupon.setMoneyThreshold(moneyThreshold);
        coupon.setSpecifyShopId(specifyShopId);
        coupon.setSpecifyShopName(specifyShopName);
        // Only the SKU id list is null-guarded, so string fields such as specifyShopId reach the
        // model as null when they are unset.
        coupon.setSpecifySkuIdList(specifySkuIdList == null ? new ArrayList<>() : specifySkuIdList);
        return coupon;
    }
}
