/*
 * Copies id and image into a new CircleShop. It holds the same two fields as ShopLogoDto but
 * produces a different model type.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.CircleShop;

public class CircleShopDto implements Mapper<CircleShop> {

    private String id;

    private String image;

    @Override
    public CircleShop transform() {
        CircleShop circleShop = new CircleShop();
        circleShop.setId(id);
        circleShop.setImage(image);
        return circleShop;
    }
}
