/*
 * Holds an id with a position and size as four doubles, x, y, width and height; nothing here
 * checks that width or height is positive or fixes the units.
 */
package com.garvomex.mengqu.model.rank;

import java.io.Serializable;

public class Points implements Serializable {
    private String id;
    /**
     * All four doubles start at 0.0, so a new instance describes a zero-sized area at the origin.
     */
    private double x;
    private double y;
    private double width;
    private double height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
