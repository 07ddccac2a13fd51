/*
 * Holds one list row in one of two shapes. One has only sqss_tv_ddbb set; the other has name,
 * style, count and the int sqss_iv set. Both shapes carry an int type.
 */
package com.garvomex.mengqu.model;

public class SqssData {
    private String sqss_tv_ddbb;
    private  String sqss_tv_name;
    private String sqss_tv_style;
    private String sqss_tv_count;
    private int sqss_iv;
    /**
     * Set by both constructors, so every row has one; nothing here checks it against which fields
     * are filled.
     */
    private int type;

    /**
     * Leaves the name, style and count strings null and sqss_iv 0.
     */
    public SqssData(String sqss_tv_ddbb, int type) {
        this.sqss_tv_ddbb = sqss_tv_ddbb;
        this.type = type;
    }

    /**
     * Leaves sqss_tv_ddbb null.
     */
    public SqssData( String sqss_tv_name, String sqss_tv_style, String sqss_tv_count, int sqss_iv, int type) {

        this.sqss_tv_name = sqss_tv_name;
        this.sqss_tv_style = sqss_tv_style;
        this.sqss_tv_count = sqss_tv_count;
        this.sqss_iv = sqss_iv;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSqss_tv_ddbb() {
        return sqss_tv_ddbb;
    }

    public void setSqss_tv_ddbb(String sqss_tv_ddbb) {
        this.sqss_tv_ddbb = sqss_tv_ddbb;
    }

    public String getSqss_tv_name() {
        return sqss_tv_name;
    }

    public void setSqss_tv_name(String sqss_tv_name) {
        this.sqss_tv_name = sqss_tv_name;
    }

    public String getSqss_tv_style() {
        return sqss_tv_style;
    }

    public void setSqss_tv_style(String sqss_tv_style) {
        this.sqss_tv_style = sqss_tv_style;
    }

    public String getSqss_tv_count() {
        return sqss_tv_count;
    }

    public void setSqss_tv_count(String sqss_tv_count) {
        this.sqss_tv_count = sqss_tv_count;
    }

    public int getSqss_iv() {
        return sqss_iv;
    }

    public void setSqss_iv(int sqss_iv) {
        this.sqss_iv = sqss_iv;
    }
}
