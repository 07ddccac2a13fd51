/*
 * Holds one ugcId string in a serializable object; the value is null until setUgcId runs.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class NewMomentResult implements Serializable {
    private String ugcId;

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }
}
