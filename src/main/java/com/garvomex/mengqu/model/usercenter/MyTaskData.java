/*
 * Holds a point value, an activeDay count, two flags siging and drawQualified, a drawImage string
 * and the list of MyTask entries. Everything is set through setters. The list is stored by
 * reference and stays null until setTaskList is called.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;
import java.util.List;

public class MyTaskData implements Serializable {

    /**
     * A double, like MyTask's point fields and unlike UserAccount's int point.
     */
    private double point;
    private int activeDay;
    /**
     * Read through isSiging; false until set.
     */
    private boolean siging;
    private boolean drawQualified;
    private String drawImage;
    private List<MyTask> taskList;

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public int getActiveDay() {
        return activeDay;
    }

    public void setActiveDay(int activeDay) {
        this.activeDay = activeDay;
    }

    public boolean isSiging() {
        return siging;
    }

    public void setSiging(boolean siging) {
        this.siging = siging;
    }

    public boolean isDrawQualified() {
        return drawQualified;
    }

    public void setDrawQualified(boolean drawQualified) {
        this.drawQualified = drawQualified;
    }

    public String getDrawImage() {
        return drawImage;
    }

    public void setDrawImage(String drawImage) {
        this.drawImage = drawImage;
    }

    public List<MyTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MyTask> taskList) {
        this.taskList = taskList;
    }
}
