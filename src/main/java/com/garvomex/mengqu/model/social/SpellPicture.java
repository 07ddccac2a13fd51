/*
 * Holds a list of image strings; the list is kept and returned by reference, and is null until
 * set.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class SpellPicture implements Serializable {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
