/*
 * Converts a reduced wish-gift record into a WishGiftOther model, copying the achieved flag and
 * both timestamps and converting the user and product parts.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.usercenter.WishGiftOther;

public class WishGiftOtherDto implements Mapper<WishGiftOther>{
    private UgcUserDto userDto;
    private boolean achieved;
    private SpuBriefDto spuDto;
    private long createdTime;
    private long updatedAt;

    @Override
    public WishGiftOther transform() {
        WishGiftOther wishGiftOther = new WishGiftOther();

        wishGiftOther.setAchieved(achieved);
        wishGiftOther.setCreatedTime(createdTime);
        wishGiftOther.setUpdatedAt(updatedAt);

        // Both nested parts are converted without null checks, so either being absent throws a
        // NullPointerException.
        wishGiftOther.setUserDto(userDto.transform());
        wishGiftOther.setSpuDto(spuDto.transform());
        return wishGiftOther;
    }
}
