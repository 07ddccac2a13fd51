/*
 * Builds a MyCircle from id, name, avatar and numberOfNewStuff, with numberOfNewStuff stored
 * through setNumber. Each call returns a new object.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.MyCircle;

public class MyCircleDto implements Mapper<MyCircle> {

    private String id;

    private String name;

    private String avatar;

    private int numberOfNewStuff;

    @Override
    public MyCircle transform() {
        MyCircle myCircle = new MyCircle();
        myCircle.setId(id);
        myCircle.setName(name);
        myCircle.setAvatar(avatar);
        myCircle.setNumber(numberOfNewStuff);
        return myCircle;
    }
}
