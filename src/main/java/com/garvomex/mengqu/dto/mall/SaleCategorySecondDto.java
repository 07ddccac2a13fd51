/*
 * Copies a second-level category's id, name, image URL and brief description into a new
 * SaleCategorySecond. It is the leaf of the tree built by SaleCategoryFirstDto and is also used
 * directly by SaleCategorySecondListDto.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.category.SaleCategorySecond;

public class SaleCategorySecondDto implements Mapper<SaleCategorySecond> {

     private String id;
    private String name;
    private String imageUrl;
    private String briefDescription;
    @Override
    public SaleCategorySecond transform() {
        SaleCategorySecond saleCategorySecond=new SaleCategorySecond();
        saleCategorySecond.setId(id);
        saleCategorySecond.setName(name);
        saleCategorySecond.setImageUrl(imageUrl);
        saleCategorySecond.setBriefDescription(briefDescription);
        return saleCategorySecond;
    }
}
