/*
 * Wraps a single Moment in a serializable holder whose field stays null until setMoment runs.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class MomentDetail implements Serializable {
    private Moment moment;

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }
}
