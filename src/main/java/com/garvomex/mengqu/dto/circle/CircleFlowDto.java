/*
 * Converts a feed payload into a CircleFlow by turning three DTO lists (banners, joined circles
 * and moments) into model lists, calling transform on each element. Each list is handled on its
 * own and set on the result, and none of the three is left null.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.MomentDto;
import com.garvomex.mengqu.dto.social.UgcBannerDto;
import com.garvomex.mengqu.model.circle.CircleFlow;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcBanner;

import java.util.ArrayList;
import java.util.List;

public class CircleFlowDto implements Mapper<CircleFlow> {

    /**
     * banner 对象列表
     */
    private List<UgcBannerDto> bannerDtoList;

    /**
     * 加入的圈子列表
     */
    private List<MyCircleDto> circleDtoList;

    /**
     * 动态对象列表
     */
    private List<MomentDto> ugcDtoList;

    @Override
    public CircleFlow transform() {
        CircleFlow circleFlow = new CircleFlow();

        List<UgcBanner> list = new ArrayList<>();
        // A null field becomes an empty list, so setUgcBannerList always receives a list. The
        // local variable has the same name as the field, which is why the right side uses this.
        List<UgcBannerDto> bannerDtoList = this.bannerDtoList == null ? new ArrayList<>() : this.bannerDtoList;
        for (UgcBannerDto bannerDto : bannerDtoList) {
            // A null banner entry is kept as null, so positions match the source: two entries in
            // give two entries out.
            list.add(bannerDto == null ? null : bannerDto.transform());
        }
        circleFlow.setUgcBannerList(list);

        List<MyCircle> circleList = new ArrayList<>();
        List<MyCircleDto> circleDtoList = this.circleDtoList == null ? new ArrayList<>() : this.circleDtoList;
        for (MyCircleDto myCircleDto : circleDtoList) {
            circleList.add(myCircleDto == null ? null : myCircleDto.transform());
        }
        circleFlow.setMyCircleList(circleList);

        List<Moment> momentList = new ArrayList<>();
        List<MomentDto> ugcDtoList = this.ugcDtoList == null ? new ArrayList<>() : this.ugcDtoList;
        for (MomentDto momentDto : ugcDtoList) {
            momentList.add(momentDto == null ? null : momentDto.transform());
        }
        circleFlow.setMomentList(momentList);

        return circleFlow;
    }
}
