/*
 * Holds a recommended item with an id, name and image URL, stored as given with no validation and
 * null as the only default.
 */
package com.garvomex.mengqu.model.home;

import java.io.Serializable;

public class SecondLevelRecommend implements Serializable {
    private String id;
    private String name;
    private String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
