/*
 * Returns the wrapped SpuListDto entries in a new list without converting them, so the result
 * holds the same element objects. A null source list gives an empty list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

public class RecommendSpuListDto implements Mapper<List<SpuListDto>> {
    private List<SpuListDto> spuListDtoList;

    @Override
    public List<SpuListDto> transform() {
        List<SpuListDto> recommendSpuLis = new ArrayList<>();
        // Elements are added as they are, nulls included, so changing one in the result also
        // changes the DTO's element.
        for (SpuListDto s : spuListDtoList == null ? new ArrayList<SpuListDto>() : spuListDtoList) {
                recommendSpuLis.add(s);
        }
        return recommendSpuLis;
    }
}
