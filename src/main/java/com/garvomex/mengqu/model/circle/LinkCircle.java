/*
 * Names a circle by id and display name; both strings start null and are stored unchanged by their
 * setters.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class LinkCircle implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
