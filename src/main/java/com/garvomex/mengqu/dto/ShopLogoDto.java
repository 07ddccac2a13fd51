/*
 * Copies an id and an image string into a new ShopLogo on every call to transform, so each call
 * returns a separate object.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.ShopLogo;

public class ShopLogoDto implements Mapper<ShopLogo> {

    private String id;

    private String image;

    @Override
    public ShopLogo transform() {
        ShopLogo shopLogo = new ShopLogo();
        shopLogo.setId(id);
        shopLogo.setImage(image);
        return shopLogo;
    }
}
