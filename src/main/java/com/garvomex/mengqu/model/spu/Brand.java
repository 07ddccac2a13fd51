/*
 * Holds a brand's name, image address and description as three strings, each null until set and
 * returned exactly as stored. It implements Serializable with no custom logic, so default
 * serialization writes all three fields.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;

public class Brand implements Serializable {
    private String brandName;
    private String brandImageUrl;
    private String brandDescription;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }
}
