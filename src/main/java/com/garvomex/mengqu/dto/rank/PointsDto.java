/*
 * Copies an id and a rectangle given as x, y, width and height into a new Points;
 * RankDetailDataDto calls it once for each entry of its points list.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.Points;

public class PointsDto implements Mapper<Points> {
    private String id;
    private double x;
    private double y;
    private double width;
    private double height;

    @Override
    public Points transform() {
        Points points = new Points();
        points.setId(id);
        points.setX(x);
        points.setY(y);
        points.setWidth(width);
        points.setHeight(height);
        return points;
    }

}
