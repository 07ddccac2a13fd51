/*
 * Builds a GiftRankingOut for one content item by converting its user, its gift summary and its
 * list of gift entries through their own transform methods. GiftRankingOutListDto calls this once
 * for each ranked item. Each GiftRankingInDto in the list becomes one GiftRankingIn, in the same
 * order.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.RechargeDto;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;
import com.garvomex.mengqu.model.socialcontact.GiftRankingOut;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingOutDto implements Mapper<GiftRankingOut> {
    private String ugcId;
    private UgcUserDto userDto;
    private RechargeDto giftDto;
    private List<GiftRankingInDto> giftList;

    @Override
    public GiftRankingOut transform() {
        GiftRankingOut giftRankingOut = new GiftRankingOut();
        giftRankingOut.setUgcId(ugcId);
        // userDto and giftDto are dereferenced without a null check, so both must be set before
        // transform runs.
        giftRankingOut.setUserDto(userDto.transform());
        giftRankingOut.setGiftDto(giftDto.transform());
        List<GiftRankingIn> list = new ArrayList<>();
        // Only giftList is guarded: a null list becomes an empty one, so the model always gets a
        // non-null gift list.
        List<GiftRankingInDto> in = giftList == null ? new ArrayList<GiftRankingInDto>() : giftList;
        for (GiftRankingInDto giftRankingInDto : in) {
            list.add(giftRankingInDto.transform());
        }
        giftRankingOut.setGiftList(list);
        return giftRankingOut;
    }
}
