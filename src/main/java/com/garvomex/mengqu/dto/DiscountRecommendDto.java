/*
 * Builds a DiscountRecommend from its scalar fields and converts the nested discount SKU DTOs
 * through DiscountSkuDto.transform. One call therefore yields the whole model tree, with the SKU
 * list always set.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.sku.DiscountSku;

import java.util.ArrayList;
import java.util.List;

public class DiscountRecommendDto implements Mapper<DiscountRecommend> {
    private String id;
    private String name;
    private String code;
    private String imageUrl;
    private String shareImageUrl;
    private String description;
    private long startTime;
    private long endTime;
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
        // The result list is always created, so a null DTO list gives an empty list on the model
        // rather than null.
        List<DiscountSku> discountSkuList = new ArrayList<>();
        if (this.discountSkuDtoList != null) {
            for (DiscountSkuDto discountSkuDto : this.discountSkuDtoList) {
                // Null entries are kept as null placeholders, so the output has the same size and
                // positions as the input; for example, [a, null, b] maps to [A, null, B].
                discountSkuList.add(discountSkuDto == null ? null : discountSkuDto.transform());
            }
        }
        discountRecommend.setDiscountSkuList(discountSkuList);
        return discountRecommend;
    }
}
