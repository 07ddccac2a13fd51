/*
 * Builds a NewcomerPreference from four scalar fields copied as they are, plus SPU and coupon
 * lists converted element by element.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.home.NewcomerPreference;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class NewcomerPreferenceDto implements Mapper<NewcomerPreference>{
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

        // A null spuDtoList becomes an empty source list, so the model always gets a non-null SPU
        // list. Null elements are kept as null at their index, so [a, null] becomes [A, null].
        List<SpuBriefDto> spuBriefDtos = spuDtoList == null ? new ArrayList<>() : spuDtoList;
        List<SpuBrief> spuBriefList = new ArrayList<>();
        for (SpuBriefDto spuBriefDto : spuBriefDtos) {
            spuBriefList.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }
        newcomerPreference.setSpuBriefList(spuBriefList);

        // The coupon list follows the same rule, so its output size equals the input size, or zero
        // when the field is null.
        List<CouponDto> couponDtos = couponDtoList == null ? new ArrayList<>() : couponDtoList;
        List<Coupon> couponList = new ArrayList<>();
        for (CouponDto couponDto : couponDtos) {
            couponList.add(couponDto == null ? null : couponDto.transform());
        }
        newcomerPreference.setCouponList(couponList);
        return newcomerPreference;
    }
}
