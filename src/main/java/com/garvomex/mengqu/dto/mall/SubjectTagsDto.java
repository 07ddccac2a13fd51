/*
 * Describes one tag placed on a subject image: its linked SPU id, x and y position, direction and
 * text lines. Transform copies these onto a new SubjectTags model.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.subject.SubjectTags;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题标签实体类
 *
 */
public class SubjectTagsDto implements Mapper<SubjectTags> {
    /**
     * 标签的方向
     */
    private int tagDirection;
    /**
     * 标签的描述
     */
    private List<String> tagTextArray;
    /**
     * 标签的Spu Id
     */
    private String spuId;
    /**
     * 标签的x坐标位置
     */
    private float tagPositionX;
    /**
     * 标签的y坐标位置
     */
    private float tagPositionY;

    @Override
    public SubjectTags transform() {
        SubjectTags subjectTags = new SubjectTags();
        subjectTags.setSpuId(spuId);
        subjectTags.setTagPositionX(tagPositionX);
        subjectTags.setTagPositionY(tagPositionY);
        subjectTags.setTagDirection(tagDirection);
        // A null text list becomes a new empty list; otherwise the same list reference is passed
        // on.
        subjectTags.setTagTextArray(tagTextArray == null ? new ArrayList<>() : tagTextArray);
        return subjectTags;
    }
}
