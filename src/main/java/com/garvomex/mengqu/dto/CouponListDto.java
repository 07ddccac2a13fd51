/*
 * Maps a wrapped list of coupon DTOs to Coupon models one by one, keeping their order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponListDto implements Mapper<List<Coupon>> {
    private List<CouponDto> userCouponDtoList;

    @Override
    public List<Coupon> transform() {
        List<Coupon> couponList = new ArrayList<>();
        // A missing list yields an empty result, but each element is transformed directly, so the
        // list must contain no null entries.
        List<CouponDto> couponDtoList = userCouponDtoList == null ? new ArrayList<>() : userCouponDtoList;
        for (CouponDto couponDto : couponDtoList) {
            couponList.add(couponDto.transform());
        }
        return couponList;
    }
}
