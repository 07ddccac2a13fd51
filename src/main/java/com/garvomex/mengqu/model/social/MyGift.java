/*
 * Carries a gift's image address, price, quantity and name as a serializable value that any setter
 * can change later.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class MyGift implements Serializable {
    private String url;
    private double price;
    private int quantity;
    private String name;

    /**
     * This is the only constructor, so every instance needs all four values up front; Java adds no
     * no-argument constructor once one is declared.
     */
    public MyGift(String url, double price, int quantity, String name) {
        this.url = url;
        this.price = price;
        this.quantity = quantity;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
