/*
 * Holds the id, text content and a single image url of one entry in the ugcList of SearchAllData;
 * each field is an independent string that defaults to null.
 */
package com.garvomex.mengqu.model.search;

import java.io.Serializable;

public class SearchUgc implements Serializable {
    private String id;
    private String content;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
