/*
 * Converts a list of GiftRankingOutDto into GiftRankingOut models in order, and returns an empty
 * list when the source list is null.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.GiftRankingOut;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingOutListDto implements Mapper<List<GiftRankingOut>> {
    List<GiftRankingOutDto> giftUgcRankDtoList;

    @Override
    public List<GiftRankingOut> transform() {
        List<GiftRankingOut> list = new ArrayList<>();
        List<GiftRankingOutDto> out = giftUgcRankDtoList == null ? new ArrayList<GiftRankingOutDto>() : giftUgcRankDtoList;
        for (GiftRankingOutDto giftRankingOutDto : out) {
            // Each element's transform needs its user and gift DTOs to be set, so one incomplete
            // entry stops the whole list conversion with an exception.
            list.add(giftRankingOutDto.transform());
        }
        return list;
    }
}
