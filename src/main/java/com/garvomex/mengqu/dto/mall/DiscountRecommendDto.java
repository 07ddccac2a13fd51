/*
 * Builds a DiscountRecommend model from scalar fields copied as they are, plus a list of
 * DiscountSkuDto entries that are each turned into a DiscountSku by their own transform. The
 * result always gets a fresh, non-null SKU list.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.sku.DiscountSku;

import java.util.ArrayList;
import java.util.List;

public class DiscountRecommendDto implements Mapper<DiscountRecommend>{
    private String id;
    private String name;
    private String code;
    private String imageUrl;
    private String shareImageUrl;
    private String description;
    private long startTime;
    private long endTime;
    /**
     * This is the only field that needs conversion rather than a direct copy.
     */
    private List<DiscountSkuDto> discountSkuDtoList;

    @Override
    public DiscountRecommend transform() {
        DiscountRecommend discountRecommend = new DiscountRecommend();
        discountRecommend.setId(id);
        discountRecommend.setName(name);
        discountRecommend.setCode(code);
        discountRecommend.setImageUrl(imageUrl);
        discountRecommend.setShareImageUrl(shareImageUrl);
        discountRecommend.setDescription(description);
        discountRecommend.setStartTime(startTime);
        discountRecommend.setEndTime(endTime);

        List<DiscountSku> discountSkuList = new ArrayList<>();
        // A null discountSkuDtoList maps to an empty list, as in most list DTOs here.
        if (this.discountSkuDtoList != null) {
            for (DiscountSkuDto discountSkuDto : this.discountSkuDtoList) {
                // A null element stays null in the output instead of being dropped, so positions
                // line up with the input: [a, null, b] becomes [A, null, B].
                discountSkuList.add(discountSkuDto == null ? null : discountSkuDto.transform());
            }
        }
        discountRecommend.setDiscountSkuList(discountSkuList);
        return discountRecommend;
    }
}
