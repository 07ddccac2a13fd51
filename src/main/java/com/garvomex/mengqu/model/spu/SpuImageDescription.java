/*
 * Plain value holder for one image: its URL plus height and width as doubles. It is Serializable,
 * so all three fields travel together in a Java-serialized copy.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;

public class SpuImageDescription implements Serializable {
    private double imageHeight;
    private double imageWidth;
    private String imageUrl;

    public SpuImageDescription() {
    }

    /**
     * Arguments come height first, then width; swapping them still compiles but stores a rotated
     * size.
     */
    public SpuImageDescription(double imageHeight, double imageWidth, String imageUrl) {
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imageUrl = imageUrl;
    }

    public double getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }

    public double getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
