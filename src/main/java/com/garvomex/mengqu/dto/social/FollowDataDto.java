/*
 * Builds a FollowData model from two converted lists and one flag. The follow-flow entries and the
 * recommended users are each transformed element by element, in order. Null lists become empty,
 * and null entries stay null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.FollowData;
import com.garvomex.mengqu.model.social.FollowFlow;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class FollowDataDto implements Mapper<FollowData>{

    /**
     * Holds FollowFlowDto entries. These become the model's follow-flow list.
     */
    private List<FollowFlowDto> ugcDtoList;

    /**
     * These entries are set on the model as the recommended-user list.
     */
    private List<UgcUserDto> userDtoList;

    private boolean followed;

    @Override
    public FollowData transform() {
        FollowData followData = new FollowData();

        List<FollowFlow> followFlowList = new ArrayList<>();
        for(FollowFlowDto dto : this.ugcDtoList == null ? new ArrayList<FollowFlowDto>() : this.ugcDtoList){
            followFlowList.add(dto == null ? null : dto.transform());
        }
        followData.setFollowFlowList(followFlowList);

        List<UgcUser> ugcUserList = new ArrayList<>();
        for(UgcUserDto dto : this.userDtoList == null ? new ArrayList<UgcUserDto>() : this.userDtoList){
            ugcUserList.add(dto == null ? null : dto.transform());
        }
        followData.setRecommendUserList(ugcUserList);

        // The DTO's followed flag is stored as the model's followOthers.
        followData.setFollowOthers(this.followed);

        return followData;
    }
}
