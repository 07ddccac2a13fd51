/*
 * Holds text for one row in one of two shapes, either a single service string or a name and
 * content pair. Each is tagged with an int type supplied by the caller.
 */
package com.garvomex.mengqu.model;

public class TextViewData {
    private String activity_product_item_service_tv;
    private String item_product_guige_name;
    private String item_product_guige_content;
    /**
     * The only field both constructors set, so it is what a reader can branch on; the class itself
     * does not require distinct values for each shape.
     */
    private int type;

    /**
     * Sets only the service text and type, so the name and content pair stays null.
     */
    public TextViewData(String activity_product_item_service_tv, int type) {
        this.activity_product_item_service_tv = activity_product_item_service_tv;
        this.type = type;
    }

    /**
     * Sets the pair and type, so the service text stays null.
     */
    public TextViewData(String item_product_guige_name, String item_product_guige_content, int type) {
        this.item_product_guige_name = item_product_guige_name;
        this.item_product_guige_content = item_product_guige_content;
        this.type = type;
    }


    public String getActivity_product_item_service_tv() {
        return activity_product_item_service_tv;
    }

    public void setActivity_product_item_service_tv(String activity_product_item_service_tv) {
        this.activity_product_item_service_tv = activity_product_item_service_tv;
    }

    public String getItem_product_guige_name() {
        return item_product_guige_name;
    }

    public void setItem_product_guige_name(String item_product_guige_name) {
        this.item_product_guige_name = item_product_guige_name;
    }

    public String getItem_product_guige_content() {
        return item_product_guige_content;
    }

    public void setItem_product_guige_content(String item_product_guige_content) {
        this.item_product_guige_content = item_product_guige_content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
