/*
 * Copies a specification's name and content text into a new Spec model, with no conversion.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.Spec;

public class SpecDto implements Mapper<com.garvomex.mengqu.model.spu.Spec> {
     private String SpecName;
    private String SpecContent;

    @Override
    public Spec transform() {
        Spec spec = new Spec();
        spec.setSpecName(SpecName);
        spec.setSpecContent(SpecContent);
        return spec;
    }
}
