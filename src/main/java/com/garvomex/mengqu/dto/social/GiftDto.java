/*
 * Copies id, name, url, price, payMethod and integral into a new Gift model. payMethod is stored
 * as the model's pay type.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Gift;

public class GiftDto implements Mapper<Gift> {
    private String id;

    private String name;

    private String url;

    private int count;

    private double price;

    private String payMethod;

    private int integral;

    @Override
    public Gift transform() {
        Gift gift = new Gift();
        gift.setId(this.id);
        gift.setName(this.name);
        gift.setUrl(this.url);
        gift.setPrice(this.price);
        gift.setPayType(this.payMethod);
        gift.setIntegral(this.integral);
        return gift;
    }
}
