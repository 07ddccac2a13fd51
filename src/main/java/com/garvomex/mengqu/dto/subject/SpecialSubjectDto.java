/*
 * Copies a subject category's id, name and URL onto a SpecialSubject model with no conversion or
 * checks.
 */
package com.garvomex.mengqu.dto.subject;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.subject.SpecialSubject;

public class SpecialSubjectDto implements Mapper<SpecialSubject>{
    /**
     * These fields are read only by transform; nothing here validates them.
     */
    private String id;
    private String categoryName;
    private String categoryUrl;

    @Override
    public SpecialSubject transform() {
        SpecialSubject specialSubject = new SpecialSubject();
        specialSubject.setId(id);
        specialSubject.setCategoryName(categoryName);
        specialSubject.setCategoryUrl(categoryUrl);
        return specialSubject;
    }
}
