/*
 * Copies the single id field into a new CreateCircleResult model. Nothing else is carried or
 * checked.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.CreateCircleResult;

public class CreateCircleResultDto implements Mapper<CreateCircleResult> {
    private String id;

    @Override
    public CreateCircleResult transform() {
        CreateCircleResult result = new CreateCircleResult();
        result.setId(this.id);
        return result;
    }
}
