/*
 * Builds a new CircleTag from an id and a nickname, copying both strings unchanged on every call
 * to transform.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleTag;

public class CircleTagDto implements Mapper<CircleTag> {

    private String id;

    private String nickname;

    @Override
    public CircleTag transform() {
        CircleTag circleTag = new CircleTag();
        circleTag.setId(id);
        circleTag.setNickname(nickname);
        return circleTag;
    }
}
