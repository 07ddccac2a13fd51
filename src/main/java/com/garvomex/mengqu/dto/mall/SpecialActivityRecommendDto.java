/*
 * Builds a special-activity block for the home page. It copies the name, description, share image
 * and the category name, URL and code. It then converts two independent lists in order: SPU briefs
 * through SpuBriefDto and special subjects through SpecialSubjectDto.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.subject.SpecialSubjectDto;
import com.garvomex.mengqu.model.home.SpecialActivityRecommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.subject.SpecialSubject;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivityRecommendDto implements Mapper<SpecialActivityRecommend> {
    private String name;
    private String description;
    private String shareImageUrl;
    private String categoryName;
    private String categoryUrl;
    /**
     * category_code is copied through the matching setCategory_code setter.
     */
    private String category_code;
    private List<SpecialSubjectDto> specialSubjectDtoList;
    private List<SpuBriefDto> spuDtoList;

    @Override
    public SpecialActivityRecommend transform() {
        SpecialActivityRecommend specialActivityRecommend=new SpecialActivityRecommend();
        specialActivityRecommend.setCategoryName(categoryName);
        specialActivityRecommend.setCategoryUrl(categoryUrl);
        specialActivityRecommend.setCategory_code(category_code);
        specialActivityRecommend.setName(name);
        specialActivityRecommend.setDescription(description);
        specialActivityRecommend.setShareImageUrl(shareImageUrl);
        List<SpuBrief> spuBriefList = new ArrayList<>();
        // A null list gives an empty list, and null briefs are kept as null at their positions.
        for (SpuBriefDto s: spuDtoList==null?new ArrayList<SpuBriefDto>():spuDtoList){
            spuBriefList.add(s==null?null:s.transform());
        }
        specialActivityRecommend.setSpuBriefList(spuBriefList);
        List<SpecialSubject> specialSubjectList = new ArrayList<>();
        // The subject list follows the same rule. For example, a null specialSubjectDtoList gives
        // an empty subject list while the brief list may still be filled.
        for (SpecialSubjectDto s: specialSubjectDtoList==null?new ArrayList<SpecialSubjectDto>():specialSubjectDtoList){
            specialSubjectList.add(s==null?null:s.transform());
        }
        specialActivityRecommend.setSpecialSubjectList(specialSubjectList);
        return specialActivityRecommend;
    }
}
