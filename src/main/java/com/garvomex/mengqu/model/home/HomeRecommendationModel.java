/*
 * Ties a background image to the tags positioned over it and the products it promotes, so one
 * object carries what a tagged-image recommendation block needs. Both lists are stored by
 * reference and start null with the no-argument constructor.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐模块，图片及其关联的标签和商品.
 */
public class HomeRecommendationModel  implements Serializable {
    private String imgUrl;                  //背景图url
    /**
     * Each ImageTag carries its own position and corner style for this image.
     */
    private List<ImageTag> tagList;         //图片关联标签
    private List<SpuBrief> spuBriefList;    //图片关联商品简介列表

    public HomeRecommendationModel() {
    }

    public HomeRecommendationModel(String imgUrl, List<ImageTag> tagList, List<SpuBrief> spuBriefList) {
        this.imgUrl = imgUrl;
        this.tagList = tagList;
        this.spuBriefList = spuBriefList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ImageTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<ImageTag> tagList) {
        this.tagList = tagList;
    }

    public List<SpuBrief> getSpuBriefList() {
        return spuBriefList;
    }

    public void setSpuBriefList(List<SpuBrief> spuBriefList) {
        this.spuBriefList = spuBriefList;
    }
}
