/*
 * Copies a shop's id and logo into a Shop model; both strings are passed through as they are.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Shop;

public class ShopDto implements Mapper<Shop> {

    private String id;
    private String logo;

    public ShopDto() {
    }


    @Override
    public Shop transform() {
        Shop shop = new Shop();
        shop.setId(id);
        shop.setLogo(logo);
        return shop;
    }
}
