/*
 * Builds a Banner from an image URL and nested content; data must be non-null because its
 * transform() is called without a check.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.banner.Banner;

public class BannerDto implements Mapper<Banner> {
    private BannerContentDto data;
    private String imageUrl;

    @Override
    public Banner transform() {
        Banner banner = new Banner();
        banner.setBannerContent(data.transform());
        banner.setImageUrl(imageUrl);
        return banner;
    }
}
