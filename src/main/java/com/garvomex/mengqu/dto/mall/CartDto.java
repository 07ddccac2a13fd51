/*
 * Turns one shopping cart line payload into a Cart model. Identifiers, shop data, name, price,
 * image, the current, limit and stock counts and the select state are copied as is, and the style
 * list is converted through CartStyleDto.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.CartStyle;

import java.util.ArrayList;
import java.util.List;

public class CartDto implements Mapper<Cart> {

    private String shopId;
    private String shopName;
    private String shoppingCartId;
    private String spuId;
    private String skuId;
    private String name;
    /**
     * price is a String and is passed on as text, not parsed as a number.
     */
    private String price;
    private String imageUrl;
    private int currentCount;
    private int limitCount;
    private int stockCount;
    private List<CartStyleDto> style;
    private int selectState;

    @Override
    public Cart transform() {
        Cart cart = new Cart();
        cart.setShoppingCartId(shoppingCartId);
        cart.setCurrentCount(currentCount);
        cart.setSelectState(selectState);
        cart.setName(name);
        cart.setSpuId(spuId);
        cart.setImageUrl(imageUrl);
        cart.setPrice(price);
        cart.setLimitCount(limitCount);
        cart.setStockCount(stockCount);
        cart.setSkuId(skuId);
        cart.setShopName(shopName);
        cart.setShopId(shopId);

        List<CartStyle> styleList = new ArrayList<>();
        // A null style list becomes an empty list, so Cart always receives a non-null list.
        for (CartStyleDto dto : style == null ? new ArrayList<CartStyleDto>() : style) {
            styleList.add(dto.transform());
        }
        cart.setStyle(styleList);

        return cart;
    }
}
