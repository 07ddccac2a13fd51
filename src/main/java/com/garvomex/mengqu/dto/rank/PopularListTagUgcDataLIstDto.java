/*
 * Converts a list of MomentDto into Moment objects in the same order; a null list gives an empty
 * result.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.MomentDto;
import com.garvomex.mengqu.model.social.Moment;

import java.util.ArrayList;
import java.util.List;

public class PopularListTagUgcDataLIstDto implements Mapper<List<Moment>> {

    private List<MomentDto> dateDtoList;

    @Override
    public List<Moment> transform() {
        List<Moment> momentList = new ArrayList<>();
        for (MomentDto momentDto : dateDtoList == null ? new ArrayList<MomentDto>() : dateDtoList) {
            // Null elements are kept as null entries, so the output size always equals the input
            // size.
            momentList.add(momentDto == null ? null : momentDto.transform());
        }
        return momentList;

    }
}
