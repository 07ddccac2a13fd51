/*
 * Holds one subject as received and builds a Subject model from it in transform. Scalar fields,
 * including the tag image size and the publish time, are copied directly. The detail image list is
 * passed through, or replaced by an empty list when null. The tag list is rebuilt by calling
 * SubjectTagsDto.transform on each entry.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.subject.Subject;
import com.garvomex.mengqu.model.subject.SubjectTags;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题Dto
 *
 */
public class SubjectDto implements Mapper<Subject> {
    /**
     * 专题Id
     */
    private String id;
    /**
     * 专题名称
     */
    private String name;
    /**
     * 专题码
     */
    private int code;
    /**
     * 专题详情介绍
     */
    private List<String> detailImageList;
    /**
     * 专题标志，美图列表中的展示
     */
    private String image;
    /**
     * 专题的tag列表
     */
    private List<SubjectTagsDto> subjectTags;
    /**
     * 专题的标志，大图展示的，美图列表中没有
     */
    private String tagImage;
    /**
     * 专题发布时间
     */
    private long publishTime;

    /**
     * 标志图片的宽度
     */
    private float tagImageWidth;
    /**
     * 标志图片的高度
     */
    private float tagImageHeight;

    @Override
    public Subject transform() {
        Subject subject = new Subject();
        subject.setId(id);
        subject.setName(name);
        subject.setCode(code);
        subject.setImage(image);
        subject.setTagImage(tagImage);
        subject.setPublishTime(publishTime);
        subject.setTagImageWidth(tagImageWidth);
        subject.setTagImageHeight(tagImageHeight);
        // A null list becomes a new empty list, while a non-null list is handed over as the same
        // reference.
        subject.setDetailImageList(detailImageList == null ? new ArrayList<>() : detailImageList);
        List<SubjectTags> subjectTagsList = new ArrayList<>();
        for (SubjectTagsDto subjectTagsDto : subjectTags == null ? new ArrayList<SubjectTagsDto>() : subjectTags) {
            // Null entries stay null, so tag positions in the output line up with the input.
            subjectTagsList.add(subjectTagsDto == null ? null : subjectTagsDto.transform());
        }
        subject.setSubjectTagsList(subjectTagsList);
        return subject;
    }
}
