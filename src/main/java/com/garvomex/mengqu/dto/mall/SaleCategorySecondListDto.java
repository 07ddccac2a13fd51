/*
 * Turns a flat list of second-level categories into SaleCategorySecond models in input order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.category.SaleCategorySecond;

import java.util.ArrayList;
import java.util.List;

public class SaleCategorySecondListDto implements Mapper<List<SaleCategorySecond>> {

    private List<SaleCategorySecondDto> categoryList;

    @Override
    public List<SaleCategorySecond> transform() {
        List<SaleCategorySecond> saleCategoryList=new ArrayList<>();
        // A null list gives an empty result, and each entry's transform is called directly.
        for (SaleCategorySecondDto s:categoryList==null?new ArrayList<SaleCategorySecondDto>():categoryList){
            saleCategoryList.add(s.transform());
        }
        return saleCategoryList;

    }
}
