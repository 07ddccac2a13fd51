/*
 * Describes a top-level sale category with an id, name, image URL and short text, and carries its
 * child categories as a list of SaleCategorySecond, so the two types form a two-level tree.
 */
package com.garvomex.mengqu.model.category;

import java.io.Serializable;
import java.util.List;

public class SaleCategoryFirst implements Serializable {
    private String id;
    private String name;
    private String imageUrl;
    private String briefDescription;
    /**
     * The child list is kept by reference and is null on a new instance, so code walking the tree
     * has to handle null as well as an empty list.
     */
    private List<SaleCategorySecond> saleCategorySecondList;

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

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public List<SaleCategorySecond> getSaleCategorySecondList() {
        return saleCategorySecondList;
    }

    public void setSaleCategorySecondList(List<SaleCategorySecond> saleCategorySecondList) {
        this.saleCategorySecondList = saleCategorySecondList;
    }
}
