/*
 * Holds an int district and a string got, both filled through setters. district reads 0 and got
 * reads null until set.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class LuckDraw implements Serializable {
    private int district;
    private String got;

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getGot() {
        return got;
    }

    public void setGot(String got) {
        this.got = got;
    }
}
