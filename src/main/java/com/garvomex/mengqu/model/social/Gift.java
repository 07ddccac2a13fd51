/*
 * Describes one gift with an id, name, url, a double price, a payType string, an int integral
 * amount and a selected flag.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class Gift implements Serializable {
    private String id;
    private String name;
    private String url;
    /**
     * price and integral are separate amounts; which one applies is left to whoever reads payType,
     * since no method here checks it.
     */
    private double price;
    private String payType;
    private int integral;
    /**
     * selected defaults to false and changes only through setSelected; nothing here clears other
     * gifts when one is selected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
