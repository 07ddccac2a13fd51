/*
 * Holds three values, canGetPoint, stepPoint and finished, with the same names and types as the
 * matching fields of MyTask, filled through setters. The booleans read false and stepPoint reads
 * 0.0 until set.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class GetPoint implements Serializable {

    private boolean canGetPoint;
    private double stepPoint;
    private boolean finished;

    public boolean isCanGetPoint() {
        return canGetPoint;
    }

    public void setCanGetPoint(boolean canGetPoint) {
        this.canGetPoint = canGetPoint;
    }

    public double getStepPoint() {
        return stepPoint;
    }

    public void setStepPoint(double stepPoint) {
        this.stepPoint = stepPoint;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
