/*
 * Builds a FreshUserCoupon from a title, a description and a list of CouponDto entries, each
 * converted with CouponDto.transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.coupon.FreshUserCoupon;

import java.util.ArrayList;
import java.util.List;

public class FreshUserCouponDto implements Mapper<FreshUserCoupon> {

    private String title;
    private String description;
    private List<CouponDto> couponDtoList;

    @Override
    public FreshUserCoupon transform() {
        FreshUserCoupon freshUserCoupon = new FreshUserCoupon();

        List<Coupon> couponList = new ArrayList<>();
        // A null coupon list gives the model an empty, non-null couponList. Each entry must be
        // non-null because transform is called on it directly.
        List<CouponDto> couponDtoList = this.couponDtoList == null ? new ArrayList<>() : this.couponDtoList;
        for (CouponDto couponDto : couponDtoList) {
            couponList.add(couponDto.transform());
        }
        freshUserCoupon.setCouponList(couponList);

        freshUserCoupon.setTitle(title);
        freshUserCoupon.setDescription(description);
        return freshUserCoupon;
    }
}
