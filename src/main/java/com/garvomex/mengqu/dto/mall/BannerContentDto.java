/*
 * Copies a banner's id and code into a new BannerContent model; there is no nested data and no
 * conversion logic.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.banner.BannerContent;

public class BannerContentDto implements Mapper<BannerContent> {
    private String id;
    private String code;

    @Override
    public BannerContent transform() {
        BannerContent bannerContent = new BannerContent();
        bannerContent.setCode(code);
        bannerContent.setId(id);
        return bannerContent;
    }
}
