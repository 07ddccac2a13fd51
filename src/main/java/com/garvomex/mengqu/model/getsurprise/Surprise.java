/*
 * Holds a single description string for a surprise; it has only the implicit constructor, so the
 * description starts null.
 */
package com.garvomex.mengqu.model.getsurprise;

import java.io.Serializable;

public class Surprise implements Serializable {
    private String description;     //惊喜描述

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
