/*
 * Describes a label placed on an image: up to three text lines, an optional linked product id, an
 * x/y position and a corner style. The label fields start as empty strings, and each constructor
 * either fills them or leaves them empty, so they are non-null unless null is passed in or set
 * later.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.enums.ImageTagStyle;

import java.io.Serializable;
import java.util.List;

/**
 * 图片说明信息
 */
public class ImageTag  implements Serializable {
    private String spuId;           //商品id,商品有关联则设置之
    /**
     * Initialised to empty strings, so labels that are not given read as empty rather than null.
     */
    private String label1 = "";     //主标签
    private String label2 = "";     //衍标签1
    private String label3 = "";     //衍标签2
    /**
     * Positions are floats; the code sets no range or unit for them.
     */
    private float posX;             //标签的X坐标
    private float posY;             //标签的Y坐标

    private ImageTagStyle style;    //标签模板样式

    public ImageTag() {

    }

    /**
     * The label-only constructors leave spuId null; this one sets only the main label and resets
     * the others to empty.
     */
    public ImageTag(String label1, float posX, float posY, ImageTagStyle style) {
        this.label1 = label1;
        label2 = "";
        label3 = "";
        this.posX = posX;
        this.posY = posY;
        this.style = style;
    }

    public ImageTag(String label1, String label2, float posX, float posY, ImageTagStyle style) {
        this.label1 = label1;
        this.label2 = label2;
        label3 = "";
        this.posX = posX;
        this.posY = posY;
        this.style = style;
    }

    public ImageTag(String label1, String label2, String label3, float posX, float posY, ImageTagStyle style) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.posX = posX;
        this.posY = posY;
        this.style = style;
    }

    /**
     * Copies labels by list size: 1 to 3 entries fill that many labels in order, so ["A","B"] sets
     * label1 to A and label2 to B and leaves label3 empty. An empty list, or one with more than
     * three entries, matches no case, so all three labels stay empty; a null list throws
     * NullPointerException.
     */
    public ImageTag(String spuId, List<String> labelList, float posX, float posY, ImageTagStyle style) {
        this.spuId = spuId;
        this.posX = posX;
        this.posY = posY;
        this.style = style;
        switch (labelList.size()) {
            case 1:
                this.label1 = labelList.get(0);
                break;
            case 2:
                this.label1 = labelList.get(0);
                this.label2 = labelList.get(1);
                break;
            case 3:
                this.label1 = labelList.get(0);
                this.label2 = labelList.get(1);
                this.label3 = labelList.get(2);
                break;
            default:
                break;
        }
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    /**
     * The accessor names use the spelling Lable; callers must use them as written.
     */
    public String getLable1() {
        return label1;
    }

    public void setLable1(String label1) {
        this.label1 = label1;
    }

    public String getLable2() {
        return label2;
    }

    public void setLable2(String label2) {
        this.label2 = label2;
    }

    public String getLable3() {
        return label3;
    }

    public void setLable3(String label3) {
        this.label3 = label3;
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
