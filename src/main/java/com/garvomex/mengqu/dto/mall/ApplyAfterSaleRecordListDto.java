/*
 * Converts the afterSaleServiceRecordCellDtoList payload into ApplyAfterSaleRecord models in the
 * same order, delegating each element to ApplyAfterSaleRecordDto.transform().
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleRecord;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleRecordListDto implements Mapper<List<ApplyAfterSaleRecord>> {

    private List<ApplyAfterSaleRecordDto> afterSaleServiceRecordCellDtoList;

    @Override
    public List<ApplyAfterSaleRecord> transform() {
        List<ApplyAfterSaleRecord> applyAfterSaleRecordList = new ArrayList<>();
        // There is no null fallback here, so the list must be set; an empty list gives an empty
        // result.
        for (ApplyAfterSaleRecordDto applyAfterSaleRecordDto : afterSaleServiceRecordCellDtoList) {
            applyAfterSaleRecordList.add(applyAfterSaleRecordDto.transform());
        }
        return applyAfterSaleRecordList;
    }
}
