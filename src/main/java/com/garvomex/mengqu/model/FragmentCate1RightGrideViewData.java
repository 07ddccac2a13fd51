/*
 * Carries three strings for one grid cell: a type name, an icon value and an id. The only
 * constructor sets all three together, and each has a plain getter and setter.
 */
package com.garvomex.mengqu.model;

public class FragmentCate1RightGrideViewData {
    private String txt_fragmentcate_typename_gridview;
    private String img_fragmentcate_icon_gridView;
    /**
     * Kept as a String rather than a number, so any format passes through unchecked.
     */
    private String id;

    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied, though any of them may be null.
     */
    public FragmentCate1RightGrideViewData(String txt_fragmentcate_typename_gridview, String img_fragmentcate_icon_gridView, String id) {
        this.txt_fragmentcate_typename_gridview = txt_fragmentcate_typename_gridview;
        this.img_fragmentcate_icon_gridView = img_fragmentcate_icon_gridView;
        this.id = id;
    }

    public String getTxt_fragmentcate_typename_gridview() {
        return txt_fragmentcate_typename_gridview;
    }

    public void setTxt_fragmentcate_typename_gridview(String txt_fragmentcate_typename_gridview) {
        this.txt_fragmentcate_typename_gridview = txt_fragmentcate_typename_gridview;
    }

    public String getImg_fragmentcate_icon_gridView() {
        return img_fragmentcate_icon_gridView;
    }

    public void setImg_fragmentcate_icon_gridView(String img_fragmentcate_icon_gridView) {
        this.img_fragmentcate_icon_gridView = img_fragmentcate_icon_gridView;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
