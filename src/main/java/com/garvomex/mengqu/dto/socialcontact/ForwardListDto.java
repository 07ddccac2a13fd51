/*
 * Turns a list of ForwardDto into a list of Forward models, keeping their order and treating a
 * missing list as empty.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.Forward;

import java.util.ArrayList;
import java.util.List;

public class ForwardListDto implements Mapper<List<Forward>>{
    private List<ForwardDto> relayDtoList;

    @Override
    public List<Forward> transform() {
        List<Forward> forwardlist = new ArrayList<>();
        // A null relayDtoList yields an empty result rather than null, but a null element inside
        // the list throws NullPointerException at its transform call.
        List<ForwardDto> dtoList = relayDtoList == null ? new ArrayList<ForwardDto>() : relayDtoList;
        for (ForwardDto forwardDto : dtoList) {
            forwardlist.add(forwardDto.transform());
        }
        return forwardlist;


    }
}
