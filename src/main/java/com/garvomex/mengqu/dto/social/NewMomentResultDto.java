/*
 * Carries a single ugcId and copies it into a NewMomentResult model when transform() is called; a
 * null id passes through unchanged.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.NewMomentResult;

public class NewMomentResultDto implements Mapper<NewMomentResult> {

    private String ugcId;

    @Override
    public NewMomentResult transform() {
        NewMomentResult newMomentResult = new NewMomentResult();
        newMomentResult.setUgcId(ugcId);
        return newMomentResult;
    }
}
