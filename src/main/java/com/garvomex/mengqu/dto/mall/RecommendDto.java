/*
 * Builds a home-page Recommend block from its id, code, name and image, plus the SPU briefs it
 * shows, each converted through SpuBriefDto.transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class RecommendDto implements Mapper<Recommend> {
    private List<SpuBriefDto> spuDtoList;
    private String id;
    private String code;
    private String name;
    private String imageUrl;

    @Override
    public Recommend transform() {
        Recommend recommend=new Recommend();
        recommend.setId(id);
        recommend.setName(name);
        recommend.setCode(code);
        recommend.setImageUrl(imageUrl);
        List<SpuBrief> spuBriefs=new ArrayList<>();
        // Entries keep their positions, and a null entry is stored as a null brief rather than
        // dropped.
        for (SpuBriefDto s:spuDtoList) {
            spuBriefs.add(s==null?null:s.transform() );
        }
        recommend.setSpuBriefList(spuBriefs);
        return recommend;
    }
}
