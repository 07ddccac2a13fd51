/*
 * Pairs one property name with one chosen option name to describe a product variant; lists of
 * these describe a full style in the cart, order and after-sale beans.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;

/**
 * 商品类别Bean
 */

public class CartStyle implements Serializable{

    public CartStyle(String propertyName, String optionName) {
        PropertyName = propertyName;
        OptionName = optionName;
    }

    /**
     * Leaves both names null until the setters run.
     */
    public CartStyle(){
        super();
    }

    //属性的名称，例如：规格，颜色
    private String PropertyName;
    //选项的名称，例如：小，大线，红色
    private String OptionName;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }
}
