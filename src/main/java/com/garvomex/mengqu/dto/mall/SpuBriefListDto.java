/*
 * Converts a wrapped list of product cards into SpuBrief models in input order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class SpuBriefListDto implements Mapper<List<SpuBrief>> {
    private List<SpuBriefDto> spuDtoList;

    @Override
    public List<SpuBrief> transform() {
        List<SpuBrief>spuBriefs=new ArrayList<>();
        // A null list gives an empty result, and null entries are kept as null.
        for (SpuBriefDto s: spuDtoList==null?new ArrayList<SpuBriefDto>():spuDtoList){
            spuBriefs.add(s==null?null:s.transform());
        }
        return spuBriefs;
    }
}
