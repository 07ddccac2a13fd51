/*
 * Converts a list of CouponCenterDto entries into CouponCenter models by calling each entry's
 * transform in order, so the output keeps the input order and length.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.CouponCenter;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterListDto implements Mapper<List<CouponCenter>> {
    private List<CouponCenterDto> couponCenterDtoList;

    @Override
    public List<CouponCenter> transform() {
        List<CouponCenter> couponCenterList = new ArrayList<>();
        // A null field yields an empty result. Elements are not null-checked, so each one must be
        // non-null because transform is called on it directly.
        List<CouponCenterDto> couponCenterDtoList = this.couponCenterDtoList == null ? new ArrayList<>() : this.couponCenterDtoList;
        for (CouponCenterDto couponCenterDto : couponCenterDtoList) {
            couponCenterList.add(couponCenterDto.transform());
        }
        return couponCenterList;
    }
}
