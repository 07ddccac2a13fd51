/*
 * Describes a tag drawn on an image: up to three text labels, an x and y position, a style and a
 * spuId. The constructors differ only in how many labels they fill, and unset labels stay empty
 * strings rather than null.
 */
package com.garvomex.mengqu.model;

import com.garvomex.mengqu.model.enums.ImageTagStyle;

import java.io.Serializable;
import java.util.List;

public class ImageTag implements Serializable {

	private String lable1 = "";
	private String lable2 = "";
	private String lable3 = "";
	private float posX;
	private float posY;
	private ImageTagStyle style;

	private String spuId;

	public ImageTag(){

	}

	/**
	 * Sets the second and third labels to empty strings explicitly, matching their field defaults.
	 */
	public ImageTag(String label1, float x , float y, ImageTagStyle style){
		this.lable1 = label1;
		this.lable2 = "";
		this.lable3 = "";
		this.posX = x;
		this.posY = y;
		this.style = style;
	}

	public ImageTag(String label1, String label2, float x, float y, ImageTagStyle style){
		this.lable1 = label1;
		this.lable2 = label2;
		this.lable3 = "";
		this.posX = x;
		this.posY = y;
		this.style = style;
	}

	public ImageTag(String label1, String label2, String label3, float x, float y, ImageTagStyle style) {
		this.lable1 = label1;
		this.lable2 = label2;
		this.lable3 = label3;
		this.posX = x;
		this.posY = y;
		this.style = style;
	}

	/**
	 * Copies labels by list size. A list of 1, 2 or 3 fills that many labels in order. An empty
	 * list, or one with four or more entries, matches no case and leaves all three labels empty. A
	 * null list throws NullPointerException at the size call.
	 */
	public ImageTag(List<String> labelList, float x, float y, ImageTagStyle style) {
		this.posX = x;
		this.posY = y;
		this.style = style;

		switch (labelList.size()) {
			case 1:
				this.lable1 = labelList.get(0);
				break;
			case 2:
				this.lable1 = labelList.get(0);
				this.lable2 = labelList.get(1);
				break;
			case 3:
				this.lable1 = labelList.get(0);
				this.lable2 = labelList.get(1);
				this.lable3 = labelList.get(2);
				break;
		}
	}

	public String getLable1() {
		return lable1;
	}

	public void setLable1(String lable1) {
		this.lable1 = lable1;
	}

	public String getLable2() {
		return lable2;
	}

	public void setLable2(String lable2) {
		this.lable2 = lable2;
	}

	public String getLable3() {
		return lable3;
	}

	public void setLable3(String lable3) {
		this.lable3 = lable3;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public ImageTagStyle getStyle() {
		return style;
	}

	public void setStyle(ImageTagStyle style) {
		this.style = style;
	}
}
