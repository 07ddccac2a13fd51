/*
 * Turns a list of ShopCenterDataDto entries into ShopCenterData models by calling transform on
 * each one, keeping their order.
 */
package com.garvomex.mengqu.dto.shopcenter;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterRelatedCircleListDataDto implements Mapper<List<ShopCenterData>>{
    private List<ShopCenterDataDto> circleDtoList;

    @Override
    public List<ShopCenterData> transform() {

        List<ShopCenterData> shopCenterDataList = new ArrayList<>();
        // A null circleDtoList is treated as empty, so the caller gets an empty list. A new list
        // is built on every call.
        for(ShopCenterDataDto dto : circleDtoList == null ? new ArrayList<ShopCenterDataDto>() : circleDtoList){
            shopCenterDataList.add(dto.transform());
        }

        return shopCenterDataList;
    }
}
