/*
 * Maps a newcomer offer to a NewcomerPreference. It copies the id, code, name and image, then
 * converts the SPU summaries and coupons through their own DTOs.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.home.NewcomerPreference;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class NewcomerPreferenceDto implements Mapper<NewcomerPreference> {
    private String id;
    private String code;
    private String name;
    private String imageUrl;
    private List<SpuBriefDto> spuDtoList;
    private List<CouponDto> couponDtoList;

    @Override
    public NewcomerPreference transform() {
        NewcomerPreference newcomerPreference = new NewcomerPreference();
        newcomerPreference.setId(id);
        newcomerPreference.setCode(code);
        newcomerPreference.setName(name);
        newcomerPreference.setImageUrl(imageUrl);

        // A missing SPU list becomes empty. Null items are kept as null, so [x, null] maps to [X,
        // null].
        List<SpuBriefDto> spuDtoList = this.spuDtoList == null ? new ArrayList<>() : this.spuDtoList;
        List<SpuBrief> spuList = new ArrayList<>();
        for (SpuBriefDto spuDto : spuDtoList) {
            spuList.add(spuDto == null ? null : spuDto.transform());
        }
        newcomerPreference.setSpuBriefList(spuList);

        // The coupon list follows the same null rules. Each non-null entry goes through
        // CouponDto.transform, which also gives every coupon its own non-null SKU id list.
        List<CouponDto> couponDtoList = this.couponDtoList == null ? new ArrayList<>() : this.couponDtoList;
        List<Coupon> couponList = new ArrayList<>();
        for (CouponDto couponDto : couponDtoList) {
            couponList.add(couponDto == null ? null : couponDto.transform());
        }
        newcomerPreference.setCouponList(couponList);
        return newcomerPreference;
    }
}
