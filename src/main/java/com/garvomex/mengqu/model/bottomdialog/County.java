package com.garvomex.mengqu.model.bottomdialog;

/**
 * A county (district) of the address picker; cityId is the city it belongs to.
 */
public class County {

    private String id;
    private String code;
    private String name;
    private String cityId;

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

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
