/*
 * Describes one task entry: id, an int type, image, name and description, two point totals held as
 * doubles, three flags, and an optional TaskWeb in data. It shares canGetPoint, stepPoint and
 * finished, by name and type, with GetPoint. MyTaskData holds a list of these. All fields are set
 * through setters after the implicit no-argument constructor.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class MyTask implements Serializable {

    private String id;
    /**
     * An int code whose values are not defined here; it is 0 until set.
     */
    private int type;
    private String image;
    private String name;
    private String description;
    private double totalPointAcquired;
    private double endPoint;
    private boolean canGetPoint;
    private double stepPoint;
    private boolean finished;
    /**
     * A flag stored apart from data. The class does not tie it to whether data is null, so each
     * may be set without the other.
     */
    private boolean hasLink;

    /**
     * Stays null unless setData is called.
     */
    private TaskWeb data;

    public TaskWeb getData() {
        return data;
    }

    public void setData(TaskWeb data) {
        this.data = data;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTotalPointAcquired() {
        return totalPointAcquired;
    }

    public void setTotalPointAcquired(double totalPointAcquired) {
        this.totalPointAcquired = totalPointAcquired;
    }

    public double getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(double endPoint) {
        this.endPoint = endPoint;
    }

    public boolean isCanGetPoint() {
        return canGetPoint;
    }

    public void setCanGetPoint(boolean canGetPoint) {
        this.canGetPoint = canGetPoint;
    }

    public boolean isHasLink() {
        return hasLink;
    }

    public void setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
    }
}
