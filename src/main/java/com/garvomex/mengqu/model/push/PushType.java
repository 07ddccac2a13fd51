package com.garvomex.mengqu.model.push;

/**
 * What a push opens: the type code (A product, B subject, C flash sale, D special activity)
 * and the ids the target needs. Built by PushTypeDto.
 */
public class PushType {

    private String code;
    private String spuId;
    private String skuId;
    private String id;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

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
}
