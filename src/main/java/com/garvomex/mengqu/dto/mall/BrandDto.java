/*
 * Copies a brand's name, image URL and description into a new Brand model, creating a fresh object
 * on each transform() call.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.Brand;

public class BrandDto implements Mapper<Brand> {

    private String brandName;
    private String brandImageUrl;
    private String brandDescription;

    @Override
    public Brand transform() {
        Brand brand = new Brand();
        brand.setBrandName(brandName);
        brand.setBrandImageUrl(brandImageUrl);
        brand.setBrandDescription(brandDescription);
        return brand;
    }
}
