/*
 * Builds a WishGiftRecommendData model from two product lists, recommendDtoList and spuDtoList,
 * converting each element through SpuBriefDto.transform into the matching model list. The two
 * lists are handled independently with the same steps.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.usercenter.WishGiftRecommendData;

import java.util.ArrayList;
import java.util.List;

public class WishGiftRecmomendDto implements Mapper<WishGiftRecommendData>{
    private List<SpuBriefDto> recommendDtoList;
    private List<SpuBriefDto> spuDtoList;
    @Override
    public WishGiftRecommendData transform() {
        WishGiftRecommendData wishGiftRecommendData =  new WishGiftRecommendData();

        // A null list becomes empty, so both model lists are always set and never null; null
        // elements are not guarded.
        List<SpuBriefDto> recommendDtos = recommendDtoList == null ? new ArrayList<SpuBriefDto>() : recommendDtoList;
        List<SpuBrief> recmmendList = new ArrayList<>();
        for (SpuBriefDto recommendDto : recommendDtos) {
            recmmendList.add(recommendDto.transform());
        }
        wishGiftRecommendData.setRecommendDtoList(recmmendList);

        // Same null handling as the recommended list; element order is kept.
        List<SpuBriefDto> spuBriefDtos = spuDtoList == null ? new ArrayList<SpuBriefDto>() : spuDtoList;
        List<SpuBrief> spuBriefList = new ArrayList<>();
        for (SpuBriefDto spuBriefDto : spuBriefDtos) {
            spuBriefList.add(spuBriefDto.transform());
        }
        wishGiftRecommendData.setSpuDtoList(spuBriefList);
        return wishGiftRecommendData;
    }
}
