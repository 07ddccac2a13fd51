/*
 * A serializable name/content pair for one specification entry; no constructor is declared, so
 * both fields start null until the setters fill them.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;

public class Spec implements Serializable {
    private String SpecName;
    private String SpecContent;

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String specName) {
        SpecName = specName;
    }

    public String getSpecContent() {
        return SpecContent;
    }

    public void setSpecContent(String specContent) {
        SpecContent = specContent;
    }
}
