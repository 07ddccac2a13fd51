/*
 * Holds one row of data in one of two shapes, and the constructor called picks the shape. A group
 * row carries the two wai_ strings. An item row carries the three nei_ strings and one nei_ int.
 * The fields of the shape not chosen stay null, or 0 for the int, and nothing in the class records
 * which shape an instance has, so readers must know it from context. Every field also has a plain
 * getter and setter, so a row can be changed after it is built.
 */
package com.garvomex.mengqu.model;

public class CarFragmentData {
    private String wai_item_fragment_car1_tv_shopstyle;
    private String wai_item_fragment_car1_tv_yunfei;

    private String nei_item_fragment_car1_tv_name;
    private String nei_item_fragment_car1_tv_style;
    private String nei_item_fragment_car1_tv_price;
    /**
     * Unlike the other fields this is an int, so an unset value reads as 0 rather than null.
     */
    private int nei_item_fragment_car1_iv_product;

    /**
     * Sets only the two wai_ fields and leaves all four nei_ fields at null and 0.
     */
    public CarFragmentData(String wai_item_fragment_car1_tv_shopstyle, String wai_item_fragment_car1_tv_yunfei) {
        this.wai_item_fragment_car1_tv_shopstyle = wai_item_fragment_car1_tv_shopstyle;
        this.wai_item_fragment_car1_tv_yunfei = wai_item_fragment_car1_tv_yunfei;
    }

    /**
     * Sets only the four nei_ fields, so both wai_ getters return null on a row built this way.
     */
    public CarFragmentData(String nei_item_fragment_car1_tv_name, String nei_item_fragment_car1_tv_style, String nei_item_fragment_car1_tv_price, int nei_item_fragment_car1_iv_product) {
        this.nei_item_fragment_car1_tv_name = nei_item_fragment_car1_tv_name;
        this.nei_item_fragment_car1_tv_style = nei_item_fragment_car1_tv_style;
        this.nei_item_fragment_car1_tv_price = nei_item_fragment_car1_tv_price;
        this.nei_item_fragment_car1_iv_product = nei_item_fragment_car1_iv_product;
    }

    public String getWai_item_fragment_car1_tv_shopstyle() {
        return wai_item_fragment_car1_tv_shopstyle;
    }

    public void setWai_item_fragment_car1_tv_shopstyle(String wai_item_fragment_car1_tv_shopstyle) {
        this.wai_item_fragment_car1_tv_shopstyle = wai_item_fragment_car1_tv_shopstyle;
    }

    public String getWai_item_fragment_car1_tv_yunfei() {
        return wai_item_fragment_car1_tv_yunfei;
    }

    public void setWai_item_fragment_car1_tv_yunfei(String wai_item_fragment_car1_tv_yunfei) {
        this.wai_item_fragment_car1_tv_yunfei = wai_item_fragment_car1_tv_yunfei;
    }

    public String getNei_item_fragment_car1_tv_name() {
        return nei_item_fragment_car1_tv_name;
    }

    public void setNei_item_fragment_car1_tv_name(String nei_item_fragment_car1_tv_name) {
        this.nei_item_fragment_car1_tv_name = nei_item_fragment_car1_tv_name;
    }

    public String getNei_item_fragment_car1_tv_style() {
        return nei_item_fragment_car1_tv_style;
    }

    public void setNei_item_fragment_car1_tv_style(String nei_item_fragment_car1_tv_style) {
        this.nei_item_fragment_car1_tv_style = nei_item_fragment_car1_tv_style;
    }

    public String getNei_item_fragment_car1_tv_price() {
        return nei_item_fragment_car1_tv_price;
    }

    public void setNei_item_fragment_car1_tv_price(String nei_item_fragment_car1_tv_price) {
        this.nei_item_fragment_car1_tv_price = nei_item_fragment_car1_tv_price;
    }

    public int getNei_item_fragment_car1_iv_product() {
        return nei_item_fragment_car1_iv_product;
    }

    public void setNei_item_fragment_car1_iv_product(int nei_item_fragment_car1_iv_product) {
        this.nei_item_fragment_car1_iv_product = nei_item_fragment_car1_iv_product;
    }
}
