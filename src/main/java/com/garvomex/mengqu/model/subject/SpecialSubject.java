/*
 * Serializable holder for a special subject's id, category name and category URL, all kept as
 * Strings with plain getters and setters. The only constructor is the implicit no-argument one, so
 * every field is null until set.
 */
package com.garvomex.mengqu.model.subject;

import java.io.Serializable;

public class SpecialSubject implements Serializable {
    private String id;
    private String categoryName;
    private String categoryUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }
}
