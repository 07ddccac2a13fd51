/*
 * Pairs a shop id with an image string; both are null until set and nothing checks their format.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class CircleShop implements Serializable {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
