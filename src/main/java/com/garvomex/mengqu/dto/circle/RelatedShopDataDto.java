/*
 * Wraps a login flag and a list of related shop DTOs into a RelatedShopData. Each shop is
 * converted through RelatedShopDto.transform into a new list.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.RelatedShop;
import com.garvomex.mengqu.model.circle.RelatedShopData;

import java.util.ArrayList;
import java.util.List;

public class RelatedShopDataDto implements Mapper<RelatedShopData> {

    /**
     * 登录状态
     */
    private boolean loginStatus;

    /**
     * 店铺列表dto对象
     */
    private List<RelatedShopDto> shopUserDtoList;

    @Override
    public RelatedShopData transform() {
        RelatedShopData relatedShopData = new RelatedShopData();
        relatedShopData.setLoginStatus(loginStatus);
        List<RelatedShop> list = new ArrayList<>();
        // A null list becomes empty, so setRelatedShopList never receives null. Null items are
        // kept in place, so three items in give three items out.
        List<RelatedShopDto> shopUserDtoList = this.shopUserDtoList == null ? new ArrayList<>() : this.shopUserDtoList;
        for (RelatedShopDto shopDto : shopUserDtoList) {
            list.add(shopDto == null ? null : shopDto.transform());
        }
        relatedShopData.setRelatedShopList(list);
        return relatedShopData;
    }
}
