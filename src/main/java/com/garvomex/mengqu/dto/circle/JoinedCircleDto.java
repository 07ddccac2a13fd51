/*
 * Maps topicDtoList into a new list of Circle, calling CircleDto.transform on each entry. A null
 * source gives an empty list, and null entries stay null at their positions.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;

import java.util.ArrayList;
import java.util.List;

public class JoinedCircleDto implements Mapper<List<Circle>> {

    private List<CircleDto> topicDtoList;

    @Override
    public List<Circle> transform() {
        List<Circle> list = new ArrayList<>();
        List<CircleDto> circleDtoList = this.topicDtoList == null ? new ArrayList<>() : topicDtoList;
        for (CircleDto joinedCircleDto : circleDtoList) {
            list.add(joinedCircleDto == null ? null : joinedCircleDto.transform());
        }
        return list;
    }
}
