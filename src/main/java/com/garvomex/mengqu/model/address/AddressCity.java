/*
 * A serializable city entry of an Address with id, name and code strings behind plain getters and
 * setters. All three start as null, and nothing checks their form.
 */
package com.garvomex.mengqu.model.address;

import java.io.Serializable;

public class AddressCity implements Serializable {
    private String id;
    private String name;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
