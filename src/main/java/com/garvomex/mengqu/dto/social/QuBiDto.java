/*
 * Copies an item's id, price and image unchanged into a QuBi model; price stays a double and
 * nothing is validated.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.QuBi;

public class QuBiDto implements Mapper<QuBi>{
    private String id;
    private double price;
    private String image;

    public QuBiDto(){

    }
    @Override
    public QuBi transform() {
        QuBi quBi = new QuBi();
        quBi.setId(id);
        quBi.setImage(image);
        quBi.setPrice(price);
        return quBi;
    }
}
