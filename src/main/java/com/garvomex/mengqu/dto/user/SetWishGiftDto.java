/*
 * Builds a SetWishGift model from a wish-gift setup record: the addressCode flag is copied, the
 * address is converted through NewAddressDto.transform, and each gift record is converted through
 * WishGiftDto.transform.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mall.NewAddressDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.model.usercenter.WishGift;

import java.util.ArrayList;
import java.util.List;

public class SetWishGiftDto implements Mapper<SetWishGift>{
    private NewAddressDto addressDto;
    private boolean addressCode;
    private List<WishGiftDto> giftDtoList;
    @Override
    public SetWishGift transform() {
        SetWishGift setWishGift = new SetWishGift();
        setWishGift.setAddressCode(addressCode);
        // addressDto is not null-checked, so it must be present or transform throws a
        // NullPointerException.
        setWishGift.setAddressDto(addressDto.transform());

        // A null gift list yields an empty list.
        List<WishGiftDto> wishGiftDtos = giftDtoList == null ? new ArrayList<WishGiftDto>() : giftDtoList;
        List<WishGift> giftList = new ArrayList<>();
        for (WishGiftDto wishGiftDto : wishGiftDtos) {
            giftList.add(wishGiftDto.transform());
        }

        setWishGift.setGiftDtoList(giftList);

        return setWishGift;
    }
}
