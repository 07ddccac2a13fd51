/*
 * Wraps a single editable text value in a mutable holder; the no-arg constructor leaves it null.
 */
package com.garvomex.mengqu.vo;

/**
 * 订单_编辑备注信息Bean类
 */

public class EditTextContent {
    private String edText;              //编辑框的信息

    public EditTextContent(String edText) {
        this.edText = edText;
    }

    public EditTextContent() {
        super();
    }

    public String getEdText() {
        return edText;
    }

    public void setEdText(String edText) {
        this.edText = edText;
    }
}
