/*
 * Copies a boolean state and a list of order ids into a GetOrderNumber.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.order.GetOrderNumber;

import java.util.List;

public class GetOrderNumberDto implements Mapper<GetOrderNumber> {
    private boolean state;
    private List<String> orderIdList;

    @Override
    public GetOrderNumber transform() {
        GetOrderNumber getOrderNumber = new GetOrderNumber();
        // Unlike most list DTOs here, a null orderIdList is not replaced with an empty list, so it
        // reaches the model as null.
        getOrderNumber.setOrderIdList(orderIdList);
        getOrderNumber.setState(state);
        return getOrderNumber;
    }
}
