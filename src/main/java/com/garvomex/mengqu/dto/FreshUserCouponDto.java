/*
 * Assembles a FreshUserCoupon from a title, a description and a list of coupon DTOs. Each coupon
 * is transformed with CouponDto.transform, so the result holds model objects only.
 */
package com.garvomex.mengqu.dto;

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
        // A null coupon list yields an empty list on the model. The entries themselves are
        // dereferenced, so none of them may be null.
        List<CouponDto> couponListDto = this.couponDtoList == null ? new ArrayList<>() : this.couponDtoList;
        for (CouponDto couponDto : couponListDto) {
            couponList.add(couponDto.transform());
        }
        freshUserCoupon.setCouponList(couponList);
        freshUserCoupon.setTitle(this.title);
        freshUserCoupon.setDescription(this.description);
        return freshUserCoupon;
    }
}
