/*
 * Holds two strings, destination and href, and is the type of MyTask's data field. Both are null
 * until their setters run.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class TaskWeb implements Serializable {
    private String destination;
    private String href;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
