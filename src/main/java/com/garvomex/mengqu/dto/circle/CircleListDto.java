/*
 * Turns a list of CircleDto into a new list of Circle by calling CircleDto.transform on each
 * element. It returns an empty list when the source is null.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;

import java.util.ArrayList;
import java.util.List;

public class CircleListDto implements Mapper<List<Circle>> {
    
    private List<CircleDto> CircleDtoList;

    @Override
    public List<Circle> transform() {
        List<Circle> list = new ArrayList<>();
        List<CircleDto> circleDtoList = this.CircleDtoList == null ? new ArrayList<>() : this.CircleDtoList;
        for (CircleDto circleDto : circleDtoList) {
            list.add(circleDto == null ? null : circleDto.transform());
        }
        return list;
    }
}
