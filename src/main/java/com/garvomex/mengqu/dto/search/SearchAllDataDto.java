/*
 * Builds one SearchAllData from four separate result lists: product briefs, posts, users and
 * circles. Each list is converted element by element through its own DTO's transform and set on
 * the result in turn. A null source list becomes an empty list and a null element becomes a null
 * entry, so every list on the result is non-null and keeps the source order and size.
 */
package com.garvomex.mengqu.dto.search;

import com.garvomex.mengqu.dto.circle.CircleDto;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.search.SearchAllData;
import com.garvomex.mengqu.model.search.SearchUgc;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.util.ArrayList;
import java.util.List;

public class SearchAllDataDto implements Mapper<SearchAllData> {

    private List<SpuBriefDto> spuDtoList;

    private List<SearchUgcDto> ugcDtoList;

    private List<UgcUserDto> userDtoList;

    private List<CircleDto> circleDtoList;

    @Override
    public SearchAllData transform() {
        SearchAllData searchAllData = new SearchAllData();


        List<SpuBrief> spuBriefList = new ArrayList<>();

        for (SpuBriefDto spuBriefDto : spuDtoList == null ? new ArrayList<SpuBriefDto>() : spuDtoList) {
            spuBriefList.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }

        searchAllData.setSpuBriefList(spuBriefList);

        List<SearchUgc> searchUgcs = new ArrayList<>();

        // Posts go through SearchUgcDto, which moves text into content and image into imageUrl.
        for (SearchUgcDto searchUgcDto : ugcDtoList == null ? new ArrayList<SearchUgcDto>() : ugcDtoList) {
            searchUgcs.add(searchUgcDto == null ? null : searchUgcDto.transform());
        }

        searchAllData.setUgcList(searchUgcs);

        List<UgcUser> ugcUsers = new ArrayList<>();

        // Users are converted by UgcUserDto, the same mapper MessageChatDto uses for a chat
        // sender.
        for (UgcUserDto ugcUserDto : userDtoList == null ? new ArrayList<UgcUserDto>() : userDtoList) {
            ugcUsers.add(ugcUserDto == null ? null : ugcUserDto.transform());
        }

        searchAllData.setUserList(ugcUsers);

        List<Circle> circleList = new ArrayList<>();

        // Circles get the same null handling as the other three lists.
        for (CircleDto circleDto : circleDtoList == null ? new ArrayList<CircleDto>() : circleDtoList) {
            circleList.add(circleDto == null ? null : circleDto.transform());
        }

        searchAllData.setCircleList(circleList);

        return searchAllData;
    }
}
