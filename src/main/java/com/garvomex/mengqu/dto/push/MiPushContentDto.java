/*
 * Builds a MiPushContent from an id and an optional push type, converting the type through
 * PushTypeDto.
 */
package com.garvomex.mengqu.dto.push;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.push.MiPushContent;

public class MiPushContentDto implements Mapper<MiPushContent> {

    private int id;
    private PushTypeDto type;

    @Override
    public MiPushContent transform() {
        MiPushContent miPushContent = new MiPushContent();
        miPushContent.setId(id);
        // A missing type stays null rather than failing.
        miPushContent.setType(type == null ? null : type.transform());
        return miPushContent;
    }
}
