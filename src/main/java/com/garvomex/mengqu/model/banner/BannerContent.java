/*
 * A serializable pair of code and id strings carried by a Banner, stored exactly as given through
 * plain setters.
 */
package com.garvomex.mengqu.model.banner;

import java.io.Serializable;

public class BannerContent implements Serializable {
    private String code;
    private String id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
