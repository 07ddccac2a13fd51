/*
 * Maps one gift entry, made of its image, count and name, onto a new GiftRankingIn model.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;

public class GiftRankingInDto implements Mapper<GiftRankingIn>{
    private String image;
    private double numberOfGift;
    private String name;
    @Override
    public GiftRankingIn transform() {

        GiftRankingIn giftRankingIn = new GiftRankingIn();
        giftRankingIn.setImage(image);
        // The DTO field name is stored through setNameOfGift, so the model uses a different
        // property name for it.
        giftRankingIn.setNameOfGift(name);
        // numberOfGift is a double here and is copied without rounding.
        giftRankingIn.setNumberOfGift(numberOfGift);
        return giftRankingIn;
    }
}
