/*
 * Pairs an image string with a list of Points; to serialize an instance, every element in points
 * must itself be Serializable, or Java serialization throws NotSerializableException.
 */
package com.garvomex.mengqu.model.rank;

import java.io.Serializable;
import java.util.List;

public class RankDetailData implements Serializable {
    private String image;
    private List<Points> points;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Points> getPoints() {
        return points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }
}
