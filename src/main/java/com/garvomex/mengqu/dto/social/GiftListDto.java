package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts giftDtoList into Gift models in order, calling GiftDto.transform on each entry.
 */
public class GiftListDto implements Mapper<List<Gift>> {

    private List<GiftDto> giftDtoList;

    @Override
    public List<Gift> transform() {
        List<Gift> giftList = new ArrayList<>();
        // A null list gives an empty result. Null entries are kept as null.
        for(GiftDto dto : giftDtoList == null ? new ArrayList<GiftDto>() : giftDtoList){
            giftList.add(dto == null ? null : dto.transform());
        }
        return giftList;
    }
}
