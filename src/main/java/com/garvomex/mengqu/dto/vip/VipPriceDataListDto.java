/*
 * Converts a list of VIP price options into a list of VipPriceData models by calling transform on
 * each VipPriceDataDto and keeping the input order.
 */
package com.garvomex.mengqu.dto.vip;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.vip.VipPriceData;

import java.util.ArrayList;
import java.util.List;

public class VipPriceDataListDto implements Mapper<List<VipPriceData>> {

    /**
     * 会员页资费列表
     */
    private List<VipPriceDataDto> VipPriceDtoList;

    @Override
    public List<VipPriceData> transform() {
        List<VipPriceData> list = new ArrayList<VipPriceData>();
        // A null list yields an empty result list rather than null.
        List<VipPriceDataDto> vipPriceDtoList = VipPriceDtoList == null ? new ArrayList<VipPriceDataDto>() : VipPriceDtoList;
        for(VipPriceDataDto item : vipPriceDtoList) {
            list.add(item.transform());
        }
        return list;
    }
}
