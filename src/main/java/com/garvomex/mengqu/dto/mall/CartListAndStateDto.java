/*
 * Wraps a cart list together with an int state: the state is copied and each CartDto is converted
 * into a Cart, producing a CartListAndState.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.CartListAndState;

import java.util.ArrayList;
import java.util.List;

public class CartListAndStateDto implements Mapper<CartListAndState> {
    private int state;
    private List<CartDto> shoppingCartDtoList;

    @Override
    public CartListAndState transform() {
        CartListAndState cartListAndState = new CartListAndState();
        cartListAndState.setState(state);
        List<Cart> cartList = new ArrayList<>();
        // A null shoppingCartDtoList gives an empty cart list, while the state is still set.
        for (CartDto cartDto : shoppingCartDtoList == null ? new ArrayList<CartDto>() : shoppingCartDtoList) {
            cartList.add(cartDto.transform());
        }
        cartListAndState.setShoppingCartDTOList(cartList);
        return cartListAndState;
    }
}
