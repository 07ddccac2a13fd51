/*
 * Converts ugcDtoList into FollowFlow models in order, calling FollowFlowDto.transform on each
 * entry.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.FollowFlow;

import java.util.ArrayList;
import java.util.List;

public class FollowFlowListDto implements Mapper<List<FollowFlow>> {

    private List<FollowFlowDto> ugcDtoList;

    @Override
    public List<FollowFlow> transform() {
        List<FollowFlow> followFlowList = new ArrayList<>();
        // A null list yields an empty result. A null entry is kept as null, so positions line up
        // with the input.
        for(FollowFlowDto dto : ugcDtoList == null ? new ArrayList<FollowFlowDto>() : ugcDtoList){
            followFlowList.add(dto == null ? null : dto.transform());
        }
        return followFlowList;
    }
}
