/*
 * Holds one option made of an id, an image string, a price and a selection flag, with plain
 * accessors.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class QuBi implements Serializable {
    private String id;
    private String image;
    private double price;
    /**
     * Starts false; setting it on one instance does not clear it on others, so any single-choice
     * rule lives with the caller.
     */
    private boolean selected;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
