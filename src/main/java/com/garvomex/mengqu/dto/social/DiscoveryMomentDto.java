/*
 * Builds a DiscoverMoment model whose only content is the converted UGC list. Each UgcDto is
 * transformed in order.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.DiscoverMoment;
import com.garvomex.mengqu.model.social.Ugc;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryMomentDto implements Mapper<DiscoverMoment> {
    private List<UgcDto> ugcDtoList;

    @Override
    public DiscoverMoment transform() {
        DiscoverMoment moment = new DiscoverMoment();
        List<Ugc> ugcList = new ArrayList<>();

        // A null ugcDtoList gives the model an empty list. A null entry is kept as null, so the
        // list length always matches the input length.
        for(UgcDto ugcDto : ugcDtoList == null ? new ArrayList<UgcDto>() : ugcDtoList) {
            ugcList.add(ugcDto == null ? null : ugcDto.transform());
        }

        moment.setUgcList(ugcList);
        return moment;
    }
}
