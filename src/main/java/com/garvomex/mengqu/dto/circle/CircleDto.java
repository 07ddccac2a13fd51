/*
 * Maps one circle DTO onto a new Circle and renames several fields on the way. numberOfPeople goes
 * to setCircleMember and numberOfComment goes to setCommentCount. circleCode goes to setJoined,
 * while joined goes to setHasJoined.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.Circle;

public class CircleDto implements Mapper<Circle> {

    private String id;

    private String name;

    private String nickname;

    private String avatar;

    private String description;

    private String circleId;

    private int numberOfPeople;

    private boolean circleCode;

    private boolean joined;

    private int numberOfComment;

    @Override
    public Circle transform() {
        Circle circle = new Circle();
        circle.setId(id);
        circle.setName(name);
        circle.setNickname(nickname);
        circle.setAvatar(avatar);
        circle.setDescription(description);
        circle.setCircleId(circleId);
        circle.setCircleMember(numberOfPeople);
        // Two booleans feed two setters here, so swapping circleCode and joined would change what
        // each setter receives.
        circle.setJoined(circleCode);
        circle.setHasJoined(joined);
        circle.setCommentCount(numberOfComment);
        return circle;
    }
}
