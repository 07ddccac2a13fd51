/*
 * Describes one circle entry of CircleFlow's circle list, with an id, name, avatar and a number.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class MyCircle implements Serializable {
    private String id;
    private String name;
    private String avatar;
    /**
     * A plain int that reads 0 until setNumber runs and accepts any value, negative included.
     */
    private int number;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
