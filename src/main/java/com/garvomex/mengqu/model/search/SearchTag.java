/*
 * Holds one search tag's id, title, drawable and background resource ids, and checked state, as a
 * mutable bean. It is Serializable, so an instance can be written with Java serialization, for
 * example into a Bundle.
 */
package com.garvomex.mengqu.model.search;

import java.io.Serializable;

public class SearchTag implements Serializable {

    private int id;
    private String title;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private int backgroundResId;
    private boolean checked; // tag是否被选中

    /**
     * Sets only the id and title; the three resource ids stay 0 and checked stays false until
     * their setters are called.
     */
    public SearchTag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Leaves every field at its Java default: the numbers 0, the title null, and the tag
     * unchecked.
     */
    public SearchTag() {
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
