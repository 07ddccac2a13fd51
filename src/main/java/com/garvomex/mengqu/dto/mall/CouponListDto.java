/*
 * Maps each CouponDto in userCouponDtoList to a Coupon through CouponDto.transform, keeping the
 * input order, and returns the new list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponListDto implements Mapper<List<Coupon>> {
    private List<CouponDto> userCouponDtoList;

    @Override
    public List<Coupon> transform() {
        List<Coupon> userCouponList = new ArrayList<>();
        // A null field gives an empty list. Elements are transformed without a null check, so each
        // one must be non-null.
        List<CouponDto> userCouponDtoList = this.userCouponDtoList == null ? new ArrayList<>() : this.userCouponDtoList;
        for (CouponDto userCouponDto : userCouponDtoList) {
            userCouponList.add(userCouponDto.transform());
        }
        return userCouponList;
    }
}
