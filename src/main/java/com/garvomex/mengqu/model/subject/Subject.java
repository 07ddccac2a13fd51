/*
 * Serializable model of a subject: an id, name and integer code, a main image, a tag image with
 * its float width and height, a publish time, and two lists for detail image entries and
 * SubjectTags entries. Java serialization writes the lists too, so it succeeds only if the list
 * implementation and each SubjectTags element are Serializable themselves.
 */
package com.garvomex.mengqu.model.subject;

import java.io.Serializable;
import java.util.List;

public class Subject implements Serializable {
    private String id;
    private String name;
    /**
     * Primitive fields such as code, publishTime and the tag image size read 0 until set, so 0
     * cannot be told apart from a missing value.
     */
    private int code;
    private String image;
    private String tagImage;
    private long publishTime;
    private float tagImageWidth;
    private float tagImageHeight;
    /**
     * Both list fields start null; the setters keep the given list and the getters return that
     * same list, so a caller that edits it changes this object.
     */
    private List<String> detailImageList;
    private List<SubjectTags> subjectTagsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public float getTagImageWidth() {
        return tagImageWidth;
    }

    public void setTagImageWidth(float tagImageWidth) {
        this.tagImageWidth = tagImageWidth;
    }

    public float getTagImageHeight() {
        return tagImageHeight;
    }

    public void setTagImageHeight(float tagImageHeight) {
        this.tagImageHeight = tagImageHeight;
    }

    public List<String> getDetailImageList() {
        return detailImageList;
    }

    public void setDetailImageList(List<String> detailImageList) {
        this.detailImageList = detailImageList;
    }

    public List<SubjectTags> getSubjectTagsList() {
        return subjectTagsList;
    }

    public void setSubjectTagsList(List<SubjectTags> subjectTagsList) {
        this.subjectTagsList = subjectTagsList;
    }
}
