/*
 * Converts shoppingCartDtoList into Cart models, keeping the payload order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.Cart;

import java.util.ArrayList;
import java.util.List;

public class CartListDto implements Mapper<List<Cart>> {


    List<CartDto> shoppingCartDtoList;

    @Override
    public List<Cart> transform() {
        List<Cart> cartList = new ArrayList<>();
        for (CartDto dto : shoppingCartDtoList == null ? new ArrayList<CartDto>() : shoppingCartDtoList) {
            // Null elements are kept as null entries rather than dropped, so [a, null] maps to
            // [Cart(a), null]; a null list gives an empty result.
            cartList.add(dto == null ? null : dto.transform());
        }
        return cartList;
    }
}
