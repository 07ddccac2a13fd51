/*
 * Converts a page of review DTOs into SeeEvaluate models, one per entry, keeping their order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.comment.SeeEvaluate;

import java.util.ArrayList;
import java.util.List;

public class SeeEvaluateListDto implements Mapper<List<SeeEvaluate>> {
      private List<SeeEvaluateDto> commentDtoList;

    @Override
    public List<SeeEvaluate> transform() {
        List<SeeEvaluate> seeEvaluateList=new ArrayList<>();
        // A null list gives an empty list instead of null.
        for (SeeEvaluateDto s:commentDtoList==null?new ArrayList<SeeEvaluateDto>():commentDtoList){
            seeEvaluateList.add(s.transform());
        }
        return seeEvaluateList;
    }
}
