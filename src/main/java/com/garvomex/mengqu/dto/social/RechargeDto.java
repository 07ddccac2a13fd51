/*
 * Copies one recharge option's id, image and the three numeric values mengbi, point and price into
 * a Recharge model, with no conversion or validation.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Recharge;

public class RechargeDto implements Mapper<Recharge> {

    private String id;
    private double mengbi;
    private double price;
    private double point;
    private String image;

    public RechargeDto() {

    }

    @Override
    public Recharge transform() {
        Recharge recharge = new Recharge();
        recharge.setId(id);
        recharge.setImage(image);
        recharge.setMengbi(mengbi);
        recharge.setPoint(point);
        recharge.setPrice(price);
        return recharge;
    }
}
