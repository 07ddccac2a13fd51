/*
 * Holds one entry of a trace list as two strings, wuLiuTime and wuLiuContent. They are filled
 * either by the two-argument constructor or by the no-argument constructor followed by the
 * setters.
 */
package com.garvomex.mengqu.model.trace;

import java.io.Serializable;

public class Traces implements Serializable {
    private String wuLiuTime;
    private String wuLiuContent;

    public Traces(String wuLiuTime, String wuLiuContent) {
        this.wuLiuTime = wuLiuTime;
        this.wuLiuContent = wuLiuContent;
    }

    public Traces() {
    }

    public String getWuLiuTime() {
        return wuLiuTime;
    }

    public void setWuLiuTime(String wuLiuTime) {
        this.wuLiuTime = wuLiuTime;
    }

    public String getWuLiuContent() {
        return wuLiuContent;
    }

    public void setWuLiuContent(String wuLiuContent) {
        this.wuLiuContent = wuLiuContent;
    }
}
