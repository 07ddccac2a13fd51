/*
 * Builds a FollowingMoment model from two lists: recommended users and UGC items. Each list is
 * converted element by element, in order. A null list becomes empty, and a null entry becomes a
 * null element.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.FollowingMoment;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class FollowingMomentDto implements Mapper<FollowingMoment>{

    /**
     * Converted UgcUserDto entries are stored on the model through setUgcUserList.
     */
    private List<UgcUserDto> recommendUserDto;

    private List<UgcDto> ugcDtoList;

    @Override
    public FollowingMoment transform() {
        FollowingMoment followingMoment = new FollowingMoment();

        List<UgcUser> ugcUserList = new ArrayList<>();
        for(UgcUserDto ugcUserDto : this.recommendUserDto == null ? new ArrayList<UgcUserDto>() : this.recommendUserDto){
            ugcUserList.add(ugcUserDto == null ? null : ugcUserDto.transform());
        }
        followingMoment.setUgcUserList(ugcUserList);

        // Built the same way as the user list. An empty or null ugcDtoList leaves the model with
        // an empty UGC list.
        List<Ugc> ugcList = new ArrayList<>();
        for(UgcDto ugcDto : this.ugcDtoList == null ? new ArrayList<UgcDto>() : this.ugcDtoList){
            ugcList.add(ugcDto == null ? null : ugcDto.transform());
        }
        followingMoment.setUgcList(ugcList);

        return followingMoment;
    }
}
