/*
 * Creates a LinkCircle from an id and a nickname, and the nickname is stored through setName on
 * the result.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.LinkCircle;

public class LinkCircleDto implements Mapper<LinkCircle> {

    private String id;

    private String nickname;

    @Override
    public LinkCircle transform() {
        LinkCircle linkCircle = new LinkCircle();
        linkCircle.setId(id);
        linkCircle.setName(nickname);
        return linkCircle;
    }
}
