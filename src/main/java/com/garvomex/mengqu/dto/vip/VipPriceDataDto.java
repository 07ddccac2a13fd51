/*
 * Converts one VIP price option into a VipPriceData model by copying its id, period, price and
 * totalPrice unchanged; VipPriceDataListDto calls transform on each of these.
 */
package com.garvomex.mengqu.dto.vip;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.vip.VipPriceData;

public class VipPriceDataDto implements Mapper<VipPriceData> {

    /**
     * 资费id
     */
    private String id;

    /**
     * 周期
     */
    private int period;

    /**
     * 价格
     */
    private float price;

    /**
     * 总价
     */
    private float totalPrice;

    @Override
    public VipPriceData transform() {
        VipPriceData vipPriceData = new VipPriceData();
        vipPriceData.setId(id);
        vipPriceData.setPeriod(period);
        vipPriceData.setPrice(price);
        vipPriceData.setTotalPrice(totalPrice);
        return vipPriceData;
    }
}
