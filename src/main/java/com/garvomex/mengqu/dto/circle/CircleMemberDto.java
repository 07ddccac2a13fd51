/*
 * Copies one member's fields into a new CircleMember. createdAt goes to setCreatedTime and
 * activePoint goes to setActivity, while the other fields keep their names.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleMember;

public class CircleMemberDto implements Mapper<CircleMember> {

    private String id;

    private String nickname;

    private String avatar;

    private int activePoint;

    private boolean followed;

    /**
     * Stays a long and is passed to setCreatedTime unchanged, with no unit conversion.
     */
    private long createdAt;

    private int role;

    private int loginrole;

    private int numberOfUgc;

    @Override
    public CircleMember transform() {
        CircleMember circleMember = new CircleMember();
        circleMember.setId(id);
        circleMember.setAvatar(avatar);
        circleMember.setNickname(nickname);
        circleMember.setCreatedTime(createdAt);
        circleMember.setFollowed(followed);
        circleMember.setRole(role);
        circleMember.setLoginrole(loginrole);
        circleMember.setActivity(activePoint);
        circleMember.setNumberOfUgc(numberOfUgc);
        return circleMember;
    }
}
