/*
 * Maps a second-level recommendation record, with its spu brief records, into a
 * SecondLevelNewRecommend by copying the scalar fields and transforming each nested entry.
 */
package com.garvomex.mengqu.vo;

import com.garvomex.mengqu.dto.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelNewRecommendDto implements Mapper<SecondLevelNewRecommend> {

    private String id;
    private String name;
    private String imageUrl;
    private String code;
    private List<SpuBriefDto> spuDtoList;

    @Override
    public SecondLevelNewRecommend transform() {
        SecondLevelNewRecommend secondLevelNewRecommend = new SecondLevelNewRecommend();
        secondLevelNewRecommend.setId(id);
        secondLevelNewRecommend.setName(name);
        secondLevelNewRecommend.setImageUrl(imageUrl);
        secondLevelNewRecommend.setCode(code);

        // Builds a new list on each call, with the same size and order as spuDtoList and null
        // entries kept as null, so [a, null, b] becomes [a', null, b']; a null spuDtoList makes
        // the loop throw NullPointerException.
        List<SpuBrief> spuBriefList = new ArrayList<>();
        for (SpuBriefDto spuBriefDto : spuDtoList) {
            spuBriefList.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }
        secondLevelNewRecommend.setSpuBriefList(spuBriefList);

        return secondLevelNewRecommend;
    }
}
