/*
 * Reports two day counts, a total and a consecutive run, as plain ints.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class SignInResult implements Serializable {
    private int signDays;
    /**
     * No check ties it to signDays; both start at 0 and accept any value.
     */
    private int consecutiveSignDays;

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getConsecutiveSignDays() {
        return consecutiveSignDays;
    }

    public void setConsecutiveSignDays(int consecutiveSignDays) {
        this.consecutiveSignDays = consecutiveSignDays;
    }
}
