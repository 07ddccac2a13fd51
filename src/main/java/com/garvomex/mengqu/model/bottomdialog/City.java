package com.garvomex.mengqu.model.bottomdialog;

/**
 * A city of the address picker; provinceId is the province it belongs to.
 */
public class City {

    private String id;
    private String code;
    private String name;
    private String provinceId;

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

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
