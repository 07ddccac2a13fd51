/*
 * Copies the id, name and image URL of a second-level recommendation entry into a new
 * SecondLevelRecommend model, with no other state involved.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.SecondLevelRecommend;

public class SecondLevelRecommendDto implements Mapper<SecondLevelRecommend> {
        private String id;
          private String name;
          private String imageUrl;

    @Override
    public SecondLevelRecommend transform() {
        SecondLevelRecommend secondLevelRecommend=new SecondLevelRecommend();
        secondLevelRecommend.setId(id);
        secondLevelRecommend.setName(name);
        secondLevelRecommend.setImageUrl(imageUrl);
        return secondLevelRecommend;
    }
}
