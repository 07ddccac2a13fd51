/*
 * Wraps a single id string for a circle creation result, null until setId is called.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class CreateCircleResult implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
