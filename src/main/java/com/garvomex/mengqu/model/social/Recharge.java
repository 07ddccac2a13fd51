/*
 * Describes one recharge option by id, image and three double amounts: mengbi, point and price. No
 * value is derived from another here; each getter returns exactly what its setter last stored, or
 * 0 and null by default.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class Recharge implements Serializable {
    private String id;
    private String image;
    private double mengbi;
    private double point;
    private double price;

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

    public double getMengbi() {
        return mengbi;
    }

    public void setMengbi(double mengbi) {
        this.mengbi = mengbi;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
