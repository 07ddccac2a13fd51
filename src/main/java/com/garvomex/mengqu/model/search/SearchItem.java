/*
 * Holds one search entry as a value string, an int type and an id string; type defaults to 0 when
 * unset, which reads the same as an explicit 0.
 */
package com.garvomex.mengqu.model.search;

import java.io.Serializable;

public class SearchItem implements Serializable {
    private String value;
    private int type;
    private String id;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
