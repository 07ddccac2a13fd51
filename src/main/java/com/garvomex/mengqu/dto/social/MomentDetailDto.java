/*
 * Wraps a single converted moment in a MomentDetail model. When ugcDto is null, the moment is
 * null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.MomentDetail;

public class MomentDetailDto implements Mapper<MomentDetail>{
    private MomentDto ugcDto;

    @Override
    public MomentDetail transform() {
        MomentDetail momentDetail = new MomentDetail();
        momentDetail.setMoment(this.ugcDto == null ? null : this.ugcDto.transform());
        return momentDetail;
    }
}
