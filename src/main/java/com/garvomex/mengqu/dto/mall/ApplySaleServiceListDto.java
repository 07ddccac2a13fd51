/*
 * Converts the afterSaleSupportCellDtoList payload into ApplySaleService models, one per element
 * and in the same order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplySaleService;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleServiceListDto implements Mapper<List<ApplySaleService>> {
    private List<ApplySaleServiceDto> afterSaleSupportCellDtoList;

    @Override
    public List<ApplySaleService> transform() {
        List<ApplySaleService> applySaleServiceList = new ArrayList<>();
        // A null list yields an empty result; a payload with two entries, for example, gives a
        // two-element list.
        for (ApplySaleServiceDto applySaleServiceDto : afterSaleSupportCellDtoList == null ? new ArrayList<ApplySaleServiceDto>() : afterSaleSupportCellDtoList) {
            applySaleServiceList.add(applySaleServiceDto.transform());
        }
        return applySaleServiceList;
    }
}
