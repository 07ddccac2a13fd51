/*
 * Converts a post summary into a CircleTopUgc. It copies id and text and converts the nested user
 * through CircleUserDto.transform.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleTopUgc;

public class CircleTopUgcDto implements Mapper<CircleTopUgc> {

    private String id;

    private String text;

    private CircleUserDto userDto;

    @Override
    public CircleTopUgc transform() {
        CircleTopUgc circleTopUgc = new CircleTopUgc();
        circleTopUgc.setId(id);
        circleTopUgc.setText(text);
        // A missing user is passed on as null instead of calling transform on it.
        circleTopUgc.setCircleUser(userDto == null ? null : userDto.transform());
        return circleTopUgc;
    }
}
