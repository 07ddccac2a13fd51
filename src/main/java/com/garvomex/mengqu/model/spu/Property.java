/*
 * Describes one selectable property by id and name with a list of Option values; SpuDetail holds a
 * list of these under propertyOption.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;
import java.util.List;

public class Property implements Serializable {
    private String propertyId;
    private String propertyName;
    /**
     * Stored by reference and null until set, so callers that build the list keep control of its
     * contents.
     */
    private List<Option> propertyOption;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public List<Option> getPropertyOption() {
        return propertyOption;
    }

    public void setPropertyOption(List<Option> propertyOption) {
        this.propertyOption = propertyOption;
    }
}
