/*
 * Copies id, action and the silent flag into a SelfPush and converts its optional type through
 * PushTypeDto.
 */
package com.garvomex.mengqu.dto.push;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.push.SelfPush;

public class SelfPushDto implements Mapper<SelfPush> {
    private int id;
    private String action;
    private boolean silent;
    private PushTypeDto type;

    @Override
    public SelfPush transform() {
        SelfPush selfPush = new SelfPush();
        selfPush.setId(id);
        selfPush.setAction(action);
        selfPush.setSilent(silent);
        // A null type gives a null type on the result instead of an exception.
        selfPush.setType(type == null ? null : type.transform());
        return selfPush;
    }
}
