/*
 * Serializable holder of five strings for one recommended item: id, image, name, text and
 * backimage. Each is read and written through a plain getter and setter and stays null until set.
 * MessageCount carries one instance of this class.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Temporarily save the recommend statements
 */

public class RecommendUgc implements Serializable {

    private String id;
    private String image;
    private String name;
    private String text;
    private String backimage;

    public String getBackimage() {
        return backimage;
    }

    public void setBackimage(String backimage) {
        this.backimage = backimage;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
