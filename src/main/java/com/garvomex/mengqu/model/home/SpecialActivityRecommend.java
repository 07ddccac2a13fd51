/*
 * Groups an activity's category labels, name, description and share image with two lists, SpuBrief
 * products and SpecialSubject subjects. Callers fill it through setters and read each part on its
 * own; nothing here relates the two lists to each other or to the category fields.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.subject.SpecialSubject;

import java.io.Serializable;
import java.util.List;

public class SpecialActivityRecommend implements Serializable {
    private String categoryName;
    private String categoryUrl;
    /**
     * This field uses an underscore and its accessors keep it as getCategory_code and
     * setCategory_code, so JavaBeans-style property lookup sees the name category_code, not
     * categoryCode.
     */
    private String category_code;
    private String name;
    private String description;
    private String shareImageUrl;
    /**
     * Both lists are null until set and are held by reference, so changes the caller makes to them
     * afterwards show through the getters.
     */
    private List<SpuBrief> spuBriefList;
    private List<SpecialSubject> specialSubjectList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }

    public List<SpecialSubject> getSpecialSubjectList() {
        return specialSubjectList;
    }

    public void setSpecialSubjectList(List<SpecialSubject> specialSubjectList) {
        this.specialSubjectList = specialSubjectList;
    }
}
