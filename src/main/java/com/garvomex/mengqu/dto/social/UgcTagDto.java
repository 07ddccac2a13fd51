/*
 * Copies a tag's id and name into a UgcTag model; both strings pass through unchanged.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcTag;

public class UgcTagDto implements Mapper<UgcTag> {

    private String id;
    private String name;

    public UgcTagDto() {
    }

    @Override
    public UgcTag transform() {
        UgcTag ugcTag = new UgcTag();
        ugcTag.setId(id);
        ugcTag.setName(name);
        return ugcTag;
    }
}
