/*
 * Copies a banner's id, code and url into a UgcBanner model; RecommendMomentDto uses it to build
 * the feed's banner list.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcBanner;

public class UgcBannerDto implements Mapper<UgcBanner> {

    private String id;
    private String code;
    private String url;

    public UgcBannerDto() {
    }

    @Override
    public UgcBanner transform() {
        UgcBanner ugcBanner = new UgcBanner();
        ugcBanner.setId(id);
        ugcBanner.setCode(code);
        ugcBanner.setUrl(url);
        return ugcBanner;
    }
}
