/*
 * Converts userDtoList into a list of ShopCenterData models by calling each entry's transform in
 * order.
 */
package com.garvomex.mengqu.dto.shopcenter;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterSpokeManListDataDto implements Mapper<List<ShopCenterData>> {
    private List<ShopCenterDataDto> userDtoList;

    @Override
    public List<ShopCenterData> transform() {

        List<ShopCenterData> userList = new ArrayList<>();
        // A null userDtoList yields an empty list rather than null. The returned list is newly
        // created on each call.
        for(ShopCenterDataDto dto : userDtoList == null ? new ArrayList<ShopCenterDataDto>() : userDtoList){
            userList.add(dto.transform());
        }
        return userList;
    }
}
