/*
 * Copies a payment charge's id and channel into a PingppPayCharge, with no conversion or checks.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.PingppPayCharge;

public class PingppPayChargeDto implements Mapper<PingppPayCharge> {
    private String chargeId;
    private String channel;

    @Override
    public PingppPayCharge transform() {
        PingppPayCharge pingppPayCharge = new PingppPayCharge();
        pingppPayCharge.setChannel(this.channel);
        pingppPayCharge.setChargeId(this.chargeId);
        return pingppPayCharge;
    }
}
