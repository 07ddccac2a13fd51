/*
 * Converts a top-level sale category (id, name, image, brief description and its second-level
 * children) into a SaleCategoryFirst model. Each child goes through
 * SaleCategorySecondDto.transform, so the result is a two-level tree that mirrors the input.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.category.SaleCategorySecond;

import java.util.ArrayList;
import java.util.List;

public class SaleCategoryFirstDto implements Mapper<SaleCategoryFirst> {
     private String id;
    private String name;
    private String imageUrl;
    private String briefDescription;
    private List<SaleCategorySecondDto> saleCategorySecondList;

    @Override
    public SaleCategoryFirst transform() {
        SaleCategoryFirst saleCategoryFirst = new SaleCategoryFirst();
        saleCategoryFirst.setId(id);
        saleCategoryFirst.setName(name);
        saleCategoryFirst.setImageUrl(imageUrl);
        saleCategoryFirst.setBriefDescription(briefDescription);
        List<SaleCategorySecond> SaleCategorySecondList= new ArrayList<>();
        // A null child list becomes an empty list, and a null child stays null in its slot. For
        // example, [a, null, b] gives three entries with the middle one null.
        for (SaleCategorySecondDto s: saleCategorySecondList==null?new ArrayList<SaleCategorySecondDto>():saleCategorySecondList){
            SaleCategorySecondList.add(s==null?null:s.transform());
        }
        saleCategoryFirst.setSaleCategorySecondList(SaleCategorySecondList);
        return saleCategoryFirst;
    }

}
