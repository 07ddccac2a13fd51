/*
 * Converts a payload holding only a description into a new Surprise model, creating a separate
 * object on each transform() call.
 */
package com.garvomex.mengqu.dto.getsurprise;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.getsurprise.Surprise;

public class SurpriseDto implements Mapper<Surprise> {

    private String description;

    @Override
    public Surprise transform() {
        Surprise surprise = new Surprise();
        surprise.setDescription(description);
        return surprise;
    }
}
