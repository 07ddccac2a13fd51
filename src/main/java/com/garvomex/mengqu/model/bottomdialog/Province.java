/*
 * A plain picker entry that is not Serializable. code is write-only here: setCode stores it, but
 * no getter reads it back.
 */
package com.garvomex.mengqu.model.bottomdialog;

/**
 * A province of the address picker.
 */
public class Province {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
