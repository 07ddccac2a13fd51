/*
 * Builds a CouponCenter model from a coupon distribution entry. The nested couponDto is converted,
 * and the id, the distribution start and end times, the isReceived int and the total and remaining
 * counts are copied.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.CouponCenter;

public class CouponCenterDto implements Mapper<CouponCenter> {
    private String id;
    private CouponDto couponDto;
    private long distributeStartTime;
    private long distributeEndTime;
    private int isReceived;
    private int sumCount;
    private int remainCount;

    @Override
    public CouponCenter transform() {
        CouponCenter couponCenter = new CouponCenter();
        couponCenter.setId(id);
        // couponDto must be set, because its transform() is called without a null check.
        couponCenter.setCoupon(couponDto.transform());
        couponCenter.setDistributeStartTime(distributeStartTime);
        couponCenter.setDistributeEndTime(distributeEndTime);
        couponCenter.setIsReceived(isReceived);
        couponCenter.setRemainCount(remainCount);
        couponCenter.setSumCount(sumCount);
        return couponCenter;
    }
}
