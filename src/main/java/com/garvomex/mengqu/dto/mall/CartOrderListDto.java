/*
 * Groups one shop's cart items into a CartOrderList: the shop id and name and the int orderFreight
 * are copied, and each CartDto becomes a Cart.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.CartOrderList;

import java.util.ArrayList;
import java.util.List;

public class CartOrderListDto implements Mapper<CartOrderList> {

    private String shopId;
    private String shopName;
    /**
     * orderFreight is an int and passes through unchanged, with no unit conversion here.
     */
    private int orderFreight;
    private List<CartDto> shoppingCartDtoList;

    @Override
    public CartOrderList transform() {
        CartOrderList cartOrderList = new CartOrderList();
        cartOrderList.setOrderFreight(orderFreight);
        cartOrderList.setShopName(shopName);
        cartOrderList.setShopId(shopId);
        List<Cart> cartList = new ArrayList<>();
        // A null item list yields an empty one rather than an exception.
        for (CartDto cartDto : shoppingCartDtoList == null ? new ArrayList<CartDto>() : shoppingCartDtoList) {
            cartList.add(cartDto.transform());
        }
        cartOrderList.setShoppingCartDtoList(cartList);
        return cartOrderList;
    }
}
