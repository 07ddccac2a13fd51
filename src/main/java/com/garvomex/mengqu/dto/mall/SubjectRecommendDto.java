/*
 * Groups a named recommendation with its subjects and converts it to a SubjectRecommend, turning
 * each SubjectDto into a Subject through SubjectDto.transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.SubjectRecommend;
import com.garvomex.mengqu.model.subject.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专题
 *
 */
public class SubjectRecommendDto implements Mapper<SubjectRecommend> {
    /**
     * 推荐专题名称
     */
    private String name;
    /**
     * 推荐专题的Detail
     */
    private List<SubjectDto> subjectDtoList;

    @Override
    public SubjectRecommend transform() {
        SubjectRecommend subjectRecommend = new SubjectRecommend();
        subjectRecommend.setName(name);
        List<Subject> subjectList = new ArrayList<>();
        // A null subject list leaves the model with an empty list instead of null. Within the list
        // a null entry is kept as null, so [s1, null] becomes [S1, null].
        if (subjectDtoList != null) {
            for (SubjectDto subjectDto : subjectDtoList) {
                subjectList.add(subjectDto == null ? null : subjectDto.transform());
            }
        }
        subjectRecommend.setSubjectList(subjectList);
        return subjectRecommend;
    }
}
