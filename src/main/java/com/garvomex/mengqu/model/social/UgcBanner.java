/*
 * Holds one banner entry by id, code and url strings, each null until set and returned unchanged,
 * with no checks on their format.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class UgcBanner implements Serializable {
    private String id;
    private String code;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
