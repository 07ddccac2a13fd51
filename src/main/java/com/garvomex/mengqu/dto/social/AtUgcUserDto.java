/*
 * Copies the id and atWho of a mentioned user into a new AtUgcUser model, one setter per field,
 * with no checks.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.AtUgcUser;

public class AtUgcUserDto implements Mapper<AtUgcUser>{
    private String id;

    private String atWho;

    @Override
    public AtUgcUser transform() {
        AtUgcUser atUgcUser = new AtUgcUser();
        atUgcUser.setId(this.id);
        atUgcUser.setAtWho(this.atWho);
        return atUgcUser;
    }
}
