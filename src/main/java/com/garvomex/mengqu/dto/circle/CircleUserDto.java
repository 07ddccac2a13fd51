/*
 * Produces a new CircleUser whose id comes from userId and whose avatar is copied unchanged.
 * Nothing is checked or defaulted.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleUser;

public class CircleUserDto implements Mapper<CircleUser> {

    private String userId;

    private String avatar;

    @Override
    public CircleUser transform() {
        CircleUser circleUser = new CircleUser();
        circleUser.setId(userId);
        circleUser.setAvatar(avatar);
        return circleUser;
    }
}
