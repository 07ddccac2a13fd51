/*
 * Maps a single after-sale progress step, made of an int State and the AcceptTime and
 * AcceptStation strings, into an ApplyAfterSaleProgressSame. ApplyAfterSaleProgressDto calls it
 * once per element.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgressSame;

public class ApplyAfterSaleProgressSameDto implements Mapper<ApplyAfterSaleProgressSame> {
    private int State;
    private String AcceptTime;
    private String AcceptStation;

    @Override
    public ApplyAfterSaleProgressSame transform() {
        ApplyAfterSaleProgressSame applyAfterSaleProgressSame = new ApplyAfterSaleProgressSame();
        applyAfterSaleProgressSame.setState(State);
        applyAfterSaleProgressSame.setAcceptTime(AcceptTime);
        applyAfterSaleProgressSame.setAcceptStation(AcceptStation);
        return applyAfterSaleProgressSame;
    }
}
