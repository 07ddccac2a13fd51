/*
 * Copies one shop's id, name, rank, avatar, followed flag and createdAt into a new RelatedShop.
 * rank stays a string and createdAt stays a long, with no conversion.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.RelatedShop;

public class RelatedShopDto implements Mapper<RelatedShop> {

    private String id;

    private String name;

    private String rank;

    private String avatar;

    private boolean followed;

    private long createdAt;

    @Override
    public RelatedShop transform() {
        RelatedShop relatedShop = new RelatedShop();
        relatedShop.setId(id);
        relatedShop.setName(name);
        relatedShop.setAvatar(avatar);
        relatedShop.setRank(rank);
        relatedShop.setFollowed(followed);
        relatedShop.setCreatedAt(createdAt);
        return relatedShop;
    }
}
