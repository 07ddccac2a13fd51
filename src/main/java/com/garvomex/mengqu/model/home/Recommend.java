/*
 * Describes one recommendation section: an id, name, code, main image and the product briefs
 * listed in it. Only the no-argument constructor guarantees a non-null product list, starting it
 * as an empty ArrayList; the full constructor stores the given list as it is.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Recommend implements Serializable {
    private String id;               //推荐分类的id
    private String name;            //推荐分类的名称
    private String code;            //推荐分类的code
    private String imageUrl;        //推荐分类主图
    private List<SpuBrief> spuBriefList;   //推荐分类中的商品列表

    /**
     * An empty list lets code append products through getSpuBriefList straight away.
     */
    public Recommend() {
        spuBriefList = new ArrayList<>();
    }

    public Recommend(String id, String name, String code, String imageUrl, List<SpuBrief> spuBriefList) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.imageUrl = imageUrl;
        this.spuBriefList = spuBriefList;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this section.
     */
    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }
}
