/*
 * Holds a service item's name and brief description and copies both onto a new SpuService in
 * transform, with no checks, so null values pass through.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.SpuService;

/**
 * dto对应的实体类
 *
 */
public class SpuServiceDto implements Mapper<SpuService> {
    /**
     * 简要描述
     */
    private String briefDescription;
    /**
     *  名称
     */
    private String name;

    @Override
    public SpuService transform() {
        SpuService spuService = new SpuService();
        spuService.setName(name);
        spuService.setBriefDescription(briefDescription);
        return spuService;
    }
}
