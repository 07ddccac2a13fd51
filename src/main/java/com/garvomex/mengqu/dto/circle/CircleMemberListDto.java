/*
 * Maps userDtoList, element by element, into a new list of CircleMember. A null source gives an
 * empty list, and a null element gives a null entry at the same position.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleMember;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberListDto implements Mapper<List<CircleMember>> {

    private List<CircleMemberDto> userDtoList;

    @Override
    public List<CircleMember> transform() {
        List<CircleMember> list = new ArrayList<>();
        List<CircleMemberDto> userDtoList = this.userDtoList == null ? new ArrayList<>() : this.userDtoList;
        for (CircleMemberDto circleMemberDto : userDtoList) {
            list.add(circleMemberDto == null ? null : circleMemberDto.transform());
        }
        return list;
    }
}
