/*
 * Serializable holder for a service entry's name and brief description, two Strings that stay null
 * until their setters are called, since only the implicit no-argument constructor exists.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;

public class SpuService implements Serializable {
    private String name;
    private String briefDescription;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }
}
