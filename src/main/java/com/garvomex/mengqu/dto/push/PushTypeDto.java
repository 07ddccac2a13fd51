/*
 * Copies code, spu and sku ids, id and name unchanged into a new PushType, converting nothing;
 * MiPushContentDto and SelfPushDto call it for their type.
 */
package com.garvomex.mengqu.dto.push;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.push.PushType;

public class PushTypeDto implements Mapper<PushType> {

    private String code;

    private String spuId;
    private String skuId;

    private String  id;
    private String name;

    @Override
    public PushType transform() {
        PushType pushType=new PushType();
        pushType.setCode(code);
        pushType.setSpuId(spuId);
        pushType.setSkuId(skuId);
        pushType.setId(id);
        pushType.setName(name);
        return pushType;
    }
}
