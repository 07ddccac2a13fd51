/*
 * Maps one property and option pair, PropertyName and OptionName, into a CartStyle. The cart,
 * comment and after-sale DTOs use it for their style lists.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.cart.CartStyle;

public class CartStyleDto implements Mapper<CartStyle> {
    private String PropertyName;
    private String OptionName;

    @Override
    public CartStyle transform() {
        CartStyle cartStyle = new CartStyle();
        cartStyle.setPropertyName(PropertyName);
        cartStyle.setOptionName(OptionName);
        return cartStyle;
    }
}
