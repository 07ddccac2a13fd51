/*
 * Converts the payload's category list into SaleCategoryFirst models, and each of them builds its
 * own second-level children.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;

import java.util.ArrayList;
import java.util.List;

public class SaleCategoryFirstListDto implements Mapper<List<SaleCategoryFirst>> {
    private List<SaleCategoryFirstDto> categoryList;

    @Override
    public List<SaleCategoryFirst> transform() {
        List<SaleCategoryFirst> SaleCategoryFirstList = new ArrayList<>();
        // A null list gives an empty result, and null entries are kept as null so indexes line up
        // with the input.
        for (SaleCategoryFirstDto s:categoryList==null?new ArrayList<SaleCategoryFirstDto>():categoryList){
            SaleCategoryFirstList.add(s==null?null:s.transform());
        }
        return SaleCategoryFirstList;
    }
}
