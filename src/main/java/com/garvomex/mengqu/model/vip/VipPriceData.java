/*
 * Holds one VIP price option: an id, a period count, a price and a total price. Each field is
 * stored exactly as set; totalPrice is not derived from price and period, and unset numbers read
 * as 0.
 */
package com.garvomex.mengqu.model.vip;

import java.io.Serializable;

/**
 *  VIP付费内容对象
 */

public class VipPriceData implements Serializable {
    private String id;              //主键
    private int period;             //周期
    private float price;            //价格
    private float totalPrice;       //总价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }


}
