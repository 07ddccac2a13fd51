/*
 * Describes one tag marker: the item id it links to, the dot's position as shares of the width and
 * height, the side its label is drawn on, and the label's lines of text. Only the no-argument
 * constructor creates a list; the other paths keep whatever list they receive.
 */
package com.garvomex.mengqu.model.subject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectTags implements Serializable {
    private String spuId;
    private float tagPositionX; //小圆点位置　|表示半径上的点，横坐标的值，表示点的位置占了整个宽度的百分之多少。
    private float tagPositionY; //小圆点位置   -表示高度上的点，纵坐标的值，表示点占了整个高度的百分比。
    /**
     * Values other than 0 and 1 are stored without any check.
     */
    private int tagDirection;   //draw标签的方向 0 表示在左侧 1表示在右侧
    private List<String> tagTextArray;//多行显示 里面的每一个元素代表一行

    public SubjectTags() {
        tagTextArray = new ArrayList<>();
    }

    public SubjectTags(String spuId, float tagPositionX, float tagPositionY, int tagDirection, List<String> tagTextArray) {
        this.spuId = spuId;
        this.tagPositionX = tagPositionX;
        this.tagPositionY = tagPositionY;
        this.tagDirection = tagDirection;
        // The list reference is stored, not copied, so later changes made by the caller show up
        // here, and a null argument leaves the field null.
        this.tagTextArray = tagTextArray;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public float getTagPositionX() {
        return tagPositionX;
    }

    public void setTagPositionX(float tagPositionX) {
        this.tagPositionX = tagPositionX;
    }

    public float getTagPositionY() {
        return tagPositionY;
    }

    public void setTagPositionY(float tagPositionY) {
        this.tagPositionY = tagPositionY;
    }

    public int getTagDirection() {
        return tagDirection;
    }

    public void setTagDirection(int tagDirection) {
        this.tagDirection = tagDirection;
    }

    public List<String> getTagTextArray() {
        return tagTextArray;
    }

    public void setTagTextArray(List<String> tagTextArray) {
        this.tagTextArray = tagTextArray;
    }
}
