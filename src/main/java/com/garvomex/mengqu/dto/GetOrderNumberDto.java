/*
 * Copies the order id list and the state flag into a GetOrderNumber. The list goes to the setter
 * unconverted and without a null check.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.GetOrderNumber;

import java.util.List;

public class GetOrderNumberDto implements Mapper<GetOrderNumber> {
    private List<String> orderIdList;
    private boolean state;

    @Override
    public GetOrderNumber transform() {
        GetOrderNumber getOrderNumber = new GetOrderNumber();
        getOrderNumber.setOrderIdList(orderIdList);
        getOrderNumber.setState(state);
        return getOrderNumber;
    }
}
