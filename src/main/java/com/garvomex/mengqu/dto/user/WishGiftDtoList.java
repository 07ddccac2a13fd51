/*
 * Converts a list of wish-gift records into WishGift models, in order, through
 * WishGiftDto.transform.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.WishGift;

import java.util.ArrayList;
import java.util.List;

public class WishGiftDtoList implements Mapper<List<WishGift>>{
    private List<WishGiftDto> giftDtoList;
    @Override
    public List<WishGift> transform() {
        // A null list gives an empty result; each element still needs its user and product parts
        // present.
        List<WishGiftDto> wishGiftDtos = giftDtoList == null ?
                new ArrayList<WishGiftDto>() : giftDtoList;
        List<WishGift> wishGifts = new ArrayList<>();
        for (WishGiftDto wishGiftDto : wishGiftDtos) {
            wishGifts.add(wishGiftDto.transform());
        }

        return wishGifts;
    }
}
