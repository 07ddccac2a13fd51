/*
 * Groups a list of Traces entries with three string fields: logisticsCode, shipperName and
 * shipperCode. There is no constructor besides the implicit one, so every field is filled through
 * its setter.
 */
package com.garvomex.mengqu.model.trace;

import java.io.Serializable;
import java.util.List;

public class TracesMessage implements Serializable {
    private String logisticsCode;
    private String shipperName;
    private String shipperCode;
    private List<Traces> traces;

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public List<Traces> getTraces() {
        return traces;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getTraces.
     * The field stays null until this is called.
     */
    public void setTraces(List<Traces> traces) {
        this.traces = traces;
    }
}
