/*
 * Wraps a list of SPU brief DTOs and turns it into a list of SpuBrief models, one per entry, in
 * the same order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * dto对应的实体类
 *
 */
public class SpuListDto implements Mapper<List<SpuBrief>> {
    private List<SpuBriefDto> spuBriefDtoList;

    @Override
    public List<SpuBrief> transform() {
        List<SpuBrief> spuBriefList = new ArrayList<>();
        // A null list yields an empty result. Entries are not null-checked here, so each must be
        // non-null.
        for (SpuBriefDto spuBriefDto : spuBriefDtoList == null ? new ArrayList<SpuBriefDto>() : spuBriefDtoList) {
            spuBriefList.add(spuBriefDto.transform());
        }
        return spuBriefList;
    }
}
