/*
 * Converts the list of liked items into LikeFlow models, in order.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.LikeFlow;

import java.util.ArrayList;
import java.util.List;

public class LikeFlowListDto implements Mapper<List<LikeFlow>>{


    private List<LikeFlowDto> likeUserGeneratedContentDto;

    @Override
    public List<LikeFlow> transform() {
        List<LikeFlow> likeFlowList = new ArrayList<>();
        // A null likeUserGeneratedContentDto gives an empty list. Null entries stay null at the
        // same index.
        for(LikeFlowDto dto : this.likeUserGeneratedContentDto == null ? new ArrayList<LikeFlowDto>() : this.likeUserGeneratedContentDto){
            likeFlowList.add(dto == null ? null : dto.transform());
        }
        return likeFlowList;
    }
}
