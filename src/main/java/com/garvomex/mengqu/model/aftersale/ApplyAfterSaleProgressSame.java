/*
 * A serializable step in an after-sale progress list with an int state and acceptTime and
 * acceptStation strings. The time is kept as text, so no parsing or time zone applies here.
 */
package com.garvomex.mengqu.model.aftersale;

import java.io.Serializable;

public class ApplyAfterSaleProgressSame implements Serializable {
    private int state;
    private String acceptTime;
    private String acceptStation;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }
}
