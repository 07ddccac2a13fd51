/*
 * Identifies a user by id and avatar string only; CircleTopUgc nests it, and both values are
 * stored as given.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class CircleUser implements Serializable {
    private String id;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
