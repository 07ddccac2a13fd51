/*
 * Converts one coupon record into a Coupon model by copying every field across. The SKU id list is
 * normalised so that it is never null in the result.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponDto implements Mapper<Coupon> {
    private String id;
    private int source;
    private String specifyShopId;
    private String specifyShopName;
    private List<String> specifySkuIdList;
    private double moneyThreshold;
    private double value;
    private String description;
    private long startTime;
    private long endTime;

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
        // A fresh ArrayList is filled here, so later changes to the DTO's list do not show up in
        // the list built for the Coupon. A null source becomes an empty list rather than null; for
        // example, null maps to [] and ["a", "b"] maps to a new ["a", "b"].
        List<String> specifySkuIdList = new ArrayList<>();
        specifySkuIdList.addAll(this.specifySkuIdList == null ? new ArrayList<>() : this.specifySkuIdList);
        coupon.setSpecifySkuIdList(specifySkuIdList);
        return coupon;
    }
}
