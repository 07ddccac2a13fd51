/*
 * Groups an image URL with the tags placed on that image and a list of brief product entries, as
 * one Serializable record.
 */
package com.garvomex.mengqu.model;

import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendationModel implements Serializable {

	private String imgUrl;
	private List<ImageTag> tagList;
	private List<SpuBrief> spuBriefList;

	/**
	 * Leaves all three fields null until the setters run.
	 */
	public HomeRecommendationModel(){

	}

	/**
	 * Stores the given lists by reference, so later changes the caller makes to them show through
	 * this model.
	 */
	public HomeRecommendationModel(String mImgUrl, List<ImageTag> mTagList, List<SpuBrief> mSpuBriefList) {
		imgUrl = mImgUrl;
		tagList = mTagList;
		spuBriefList = mSpuBriefList;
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
