/*
 * Holds one review entry: an int value, four strings and an int type. The single constructor
 * supplies all of them at once, and each is read and written through plain accessors.
 */
package com.garvomex.mengqu.model;

public class PingjiaData {
    /**
     * The only content field stored as an int; every other content field is a String.
     */
    private int item_fragment_haveimage_usertouxiang;
    private String item_fragment_haveimage_username;
    private String item_fragment_haveimage_time;
    private String item_fragment_haveimage_content;
    private String item_fragment_haveimage_chanping;

    /**
     * Set by the constructor like the others, but nothing in the class ties its value to which
     * strings are filled, so callers decide what each type means.
     */
    private int type;

    /**
     * There is no shorter or no-argument constructor, so every entry must be built with all six
     * values, though any string may be null.
     */
    public PingjiaData(int item_fragment_haveimage_usertouxiang, String item_fragment_haveimage_username, String item_fragment_haveimage_time, String item_fragment_haveimage_content, String item_fragment_haveimage_chanping, int type) {
        this.item_fragment_haveimage_usertouxiang = item_fragment_haveimage_usertouxiang;
        this.item_fragment_haveimage_username = item_fragment_haveimage_username;
        this.item_fragment_haveimage_time = item_fragment_haveimage_time;
        this.item_fragment_haveimage_content = item_fragment_haveimage_content;
        this.item_fragment_haveimage_chanping = item_fragment_haveimage_chanping;
        this.type = type;
    }

    /**
     * The accessors for type come before the others but behave the same way: plain reads and
     * writes with no checks.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItem_fragment_haveimage_usertouxiang() {
        return item_fragment_haveimage_usertouxiang;
    }

    public void setItem_fragment_haveimage_usertouxiang(int item_fragment_haveimage_usertouxiang) {
        this.item_fragment_haveimage_usertouxiang = item_fragment_haveimage_usertouxiang;
    }

    public String getItem_fragment_haveimage_username() {
        return item_fragment_haveimage_username;
    }

    public void setItem_fragment_haveimage_username(String item_fragment_haveimage_username) {
        this.item_fragment_haveimage_username = item_fragment_haveimage_username;
    }

    public String getItem_fragment_haveimage_time() {
        return item_fragment_haveimage_time;
    }

    public void setItem_fragment_haveimage_time(String item_fragment_haveimage_time) {
        this.item_fragment_haveimage_time = item_fragment_haveimage_time;
    }

    public String getItem_fragment_haveimage_content() {
        return item_fragment_haveimage_content;
    }

    public void setItem_fragment_haveimage_content(String item_fragment_haveimage_content) {
        this.item_fragment_haveimage_content = item_fragment_haveimage_content;
    }

    public String getItem_fragment_haveimage_chanping() {
        return item_fragment_haveimage_chanping;
    }

    public void setItem_fragment_haveimage_chanping(String item_fragment_haveimage_chanping) {
        this.item_fragment_haveimage_chanping = item_fragment_haveimage_chanping;
    }
}
