/*
 * Converts a list of subject records into SpecialSubject models in order, each through
 * SpecialSubjectDto.transform.
 */
package com.garvomex.mengqu.dto.subject;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.subject.SpecialSubject;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubjectListDto implements Mapper<List<SpecialSubject>>{
    private List<SpecialSubjectDto> specialSubjectDtoList;

    @Override
    public List<SpecialSubject> transform() {
        // A null source list yields an empty result, never null.
        List<SpecialSubjectDto> specialSubjectDtos = specialSubjectDtoList == null ?
                new ArrayList<SpecialSubjectDto>() : specialSubjectDtoList;

        List<SpecialSubject> specialSubjectList = new ArrayList<>();
        for (SpecialSubjectDto specialSubjectDto : specialSubjectDtos) {
            // Null elements stay as null entries, so output size and positions match the input.
            specialSubjectList.add(specialSubjectDto == null ? null : specialSubjectDto.transform());
        }
        return specialSubjectList;
    }
}
