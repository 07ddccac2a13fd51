/*
 * Represents a top post as an id, its text and the CircleUser attached to it.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class CircleTopUgc implements Serializable {
    private String id;
    private String text;
    /**
     * Holds a CircleUser object rather than just its id, so serializing this object also
     * serializes that user.
     */
    private CircleUser circleUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CircleUser getCircleUser() {
        return circleUser;
    }

    public void setCircleUser(CircleUser circleUser) {
        this.circleUser = circleUser;
    }
}
