/*
 * Holds one VIP privilege entry for display: an image address, a title and a description, all
 * plain strings that stay null until their setters are called.
 */
package com.garvomex.mengqu.model.vip;

import java.io.Serializable;

/**
 * Vip特权展示
 */

public class VipHomeprivilegeData implements Serializable  {
    private String image;
    private String title;
    private String description;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
