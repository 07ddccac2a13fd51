/*
 * Identifies a variant choice by ids rather than names: one property id paired with one option id,
 * the id-based counterpart of CartStyle.
 */
package com.garvomex.mengqu.model.sku;

import java.io.Serializable;

public class SkuStyle implements Serializable {

    private String PropertyId;
    //选项的id
    private String OptionId;


    public SkuStyle(){
        super();
    }

    /**
     * Takes the property id first, then the option id.
     */
    public SkuStyle(String propertyId, String optionId) {
        PropertyId = propertyId;
        OptionId = optionId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String optionId) {
        OptionId = optionId;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }
}
