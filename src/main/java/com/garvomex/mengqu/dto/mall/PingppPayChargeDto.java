/*
 * Copies a charge id and a payment channel string into a new PingppPayCharge, and both pass
 * through unchanged, nulls included.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.PingppPayCharge;

public class PingppPayChargeDto implements Mapper<PingppPayCharge> {
    private String chargeId;
    /**
     * channel is a free-form String, and transform does not check it against any set of values.
     */
    private String channel;

    @Override
    public PingppPayCharge transform() {
        PingppPayCharge pingppPayCharge = new PingppPayCharge();
        pingppPayCharge.setChannel(this.channel);
        pingppPayCharge.setChargeId(this.chargeId);
        return pingppPayCharge;
    }
}
