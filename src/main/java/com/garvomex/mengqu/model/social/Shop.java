/*
 * Holds a shop's id and logo string in a serializable object, both null until set.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class Shop implements Serializable {
    private String id;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
