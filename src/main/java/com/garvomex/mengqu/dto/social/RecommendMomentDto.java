/*
 * Assembles the recommendation feed model from five independent lists: banners, moments, circles,
 * users and tag data. transform() converts each list in its own loop into a fresh ArrayList,
 * treating a null field as empty and keeping null entries as null. The RecommendMoment therefore
 * always receives five non-null lists.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.circle.CircleDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.rank.PopularListTagDataDto;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.rank.PopularListTagData;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.UgcBanner;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class RecommendMomentDto implements Mapper<RecommendMoment> {

    //    横幅
    private List<UgcBannerDto> bannerDtoList;
    //    圈子
    private List<CircleDto> circleDtoList;
    //    用户
    private List<UgcUserDto> userDtoList;
    //    动态
    private List<MomentDto> ugcDtoList;
    //    标签
    private List<PopularListTagDataDto> dateDtoList;

    public RecommendMomentDto() {
    }

    @Override
    public RecommendMoment transform() {
        // The five blocks below do not depend on each other: each reads one field and calls one
        // setter, so their order can change freely.
        RecommendMoment recommendMoment = new RecommendMoment();

        List<UgcBanner> banners = new ArrayList<>();
        List<UgcBannerDto> bannerDtosTemps = bannerDtoList == null ? new ArrayList<>() : bannerDtoList;
        for (UgcBannerDto temp : bannerDtosTemps) {
            banners.add(temp == null ? null : temp.transform());
        }
        recommendMoment.setUgcBannerList(banners);


        List<Moment> moments = new ArrayList<>();
        // Each moment is converted by MomentDto.transform(), which also converts its author, relay
        // chain, mentions and comment lists.
        List<MomentDto> ugcDtosTemps = ugcDtoList == null ? new ArrayList<>() : ugcDtoList;
        for (MomentDto temp : ugcDtosTemps) {
            moments.add(temp == null ? null : temp.transform());
        }
        recommendMoment.setMomentList(moments);

        List<Circle> circles = new ArrayList<>();
        List<CircleDto> circleDtosTemps = circleDtoList == null ? new ArrayList<>() : circleDtoList;
        for (CircleDto temp : circleDtosTemps) {
            circles.add(temp == null ? null : temp.transform());
        }
        recommendMoment.setCircleList(circles);


        List<UgcUser> ugcUsers = new ArrayList<>();
        // Each user goes through UgcUserDto.transform(), which in turn converts that user's own
        // posts and circle tags.
        List<UgcUserDto> userDistributors = userDtoList == null ? new ArrayList<>() : userDtoList;
        for (UgcUserDto temp : userDistributors) {
            ugcUsers.add(temp == null ? null : temp.transform());
        }
        recommendMoment.setUgcUserList(ugcUsers);

        // dateDtoList is the source here; the converted items collect in PopularListTagDataDtos
        // and are set as the popular tag data list.
        List<PopularListTagData> PopularListTagDataDtos = new ArrayList<>();
        List<PopularListTagDataDto> PopularListTagDatas = dateDtoList == null ? new ArrayList<>() : dateDtoList;
        for (PopularListTagDataDto temp : PopularListTagDatas) {
            PopularListTagDataDtos.add(temp == null ? null : temp.transform());
        }
        recommendMoment.setPopularListTagDataList(PopularListTagDataDtos);

        return recommendMoment;
    }
}
