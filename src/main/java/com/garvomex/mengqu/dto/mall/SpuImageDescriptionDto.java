/*
 * Carries one image's URL, width and height and copies them onto a new SpuImageDescription when
 * transform is called. No value is checked or converted, so a null URL or a zero size passes
 * through unchanged.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuImageDescription;

/**
 * dto对应的实体类
 *
 */
public class SpuImageDescriptionDto implements Mapper<SpuImageDescription> {
    /**
     * 图片高度
     */
    private double imageHeight;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 图片宽度
     */
    private double imageWidth;

    @Override
    public SpuImageDescription transform() {
        SpuImageDescription spuImageDescription = new SpuImageDescription();
        spuImageDescription.setImageHeight(imageHeight);
        spuImageDescription.setImageWidth(imageWidth);
        spuImageDescription.setImageUrl(imageUrl);
        return spuImageDescription;
    }
}
