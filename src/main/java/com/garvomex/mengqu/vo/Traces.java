/*
 * One step of a logistics trace, pairing the time a shipment passed a point with the text
 * describing that step.
 */
package com.garvomex.mengqu.vo;

import java.io.Serializable;

public class Traces implements Serializable {
    /**
     * The time is a String, so no parsing or ordering happens here; whatever format the source
     * sends is kept exactly as given.
     */
    private String wuLiuTime;                             //物流流经时间
    private String wuLiuContent;                          //物流流经内容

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
