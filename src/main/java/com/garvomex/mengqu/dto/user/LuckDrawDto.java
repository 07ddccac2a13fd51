/*
 * Copies the two draw result fields, the integer district and the string got, onto a LuckDraw
 * model without conversion.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.LuckDraw;

public class LuckDrawDto implements Mapper<LuckDraw>{
    private int district;
    private String got;

    @Override
    public LuckDraw transform() {
        LuckDraw luckDraw = new LuckDraw();
        luckDraw.setDistrict(district);
        luckDraw.setGot(got);
        return luckDraw;
    }
}
