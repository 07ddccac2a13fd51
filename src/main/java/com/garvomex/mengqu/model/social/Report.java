/*
 * Holds one report option: an id, its reason text and a selection flag.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class Report implements Serializable {
    private String id;
    private String reason;
    /**
     * Starts false and belongs to each instance; selecting one Report does not unset the others,
     * so the caller enforces any single choice.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
