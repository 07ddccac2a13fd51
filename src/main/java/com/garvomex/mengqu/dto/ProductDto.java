/*
 * Assembles the full Product model from its nested DTOs. Brand, SPU detail, current SKU and
 * comment are each converted by their own DTO, then five lists are converted element by element.
 * Every part is null-tolerant: a missing single object becomes null, a missing list becomes an
 * empty list, and a null element stays null in place. The steps are independent, so their order
 * does not affect the result.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.mall.BrandDto;
import com.garvomex.mengqu.dto.mall.CommentDto;
import com.garvomex.mengqu.dto.mall.SkuDto;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mall.SpuDetailDto;
import com.garvomex.mengqu.dto.mall.SpuImageDescriptionDto;
import com.garvomex.mengqu.dto.mall.SpuServiceDto;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.spu.SpuImageDescription;
import com.garvomex.mengqu.model.spu.SpuService;

import java.util.ArrayList;
import java.util.List;

public class ProductDto implements Mapper<Product> {
    private BrandDto brand;
    private SpuDetailDto spuDetail;
    private SkuDto currentSku;
    private CommentDto comment;
    private List<SkuDto> skuList;
    private List<SpuServiceDto> serviceList;
    private List<SpuImageDescriptionDto> imageDescriptionList;
    private List<CouponDto> couponCenterDtoList;
    private List<SpuBriefDto> recommendationList;

    @Override
    public Product transform() {
        Product product = new Product();
        // Single objects are converted only when present, so the model may hold a null brand,
        // detail, current SKU or comment, and callers must check before use.
        product.setBrand(this.brand == null ? null : this.brand.transform());
        product.setSpuDetail(this.spuDetail == null ? null : this.spuDetail.transform());
        product.setCurrentSku(this.currentSku == null ? null : this.currentSku.transform());
        product.setComment(this.comment == null ? null : this.comment.transform());
        List<Sku> skuList = new ArrayList<>();
        // The explicit type argument on the empty ArrayList keeps the loop variable typed as
        // SkuDto, because the conditional is not in an assignment context here. The output keeps
        // the input's order and size; for example, [s1, null] maps to [S1, null].
        for (SkuDto skuDto : (this.skuList == null ? new ArrayList<SkuDto>() : this.skuList)) {
            skuList.add(skuDto == null ? null : skuDto.transform());
        }
        product.setSkuList(skuList);
        List<SpuService> spuServiceList = new ArrayList<>();
        for (SpuServiceDto spuService : (this.serviceList == null ? new ArrayList<SpuServiceDto>() : this.serviceList)) {
            spuServiceList.add(spuService == null ? null : spuService.transform());
        }
        product.setServiceList(spuServiceList);
        List<SpuImageDescription> spuImageDescriptionList = new ArrayList<>();
        for (SpuImageDescriptionDto spuImageDescriptionDto : (this.imageDescriptionList == null ? new ArrayList<SpuImageDescriptionDto>() : this.imageDescriptionList)) {
            spuImageDescriptionList.add(spuImageDescriptionDto == null ? null : spuImageDescriptionDto.transform());
        }
        product.setImageDescriptionList(spuImageDescriptionList);
        // Coupons and recommendations use a local variable first; there the assignment context
        // lets the diamond form infer the element type. Both lists follow the same null rules as
        // the lists above.
        List<CouponDto> couponCenterListTemp = (this.couponCenterDtoList == null ? new ArrayList<>() : this.couponCenterDtoList);
        List<Coupon> couponCenterList = new ArrayList<>();
        for (CouponDto couponDto : couponCenterListTemp) {
            couponCenterList.add(couponDto == null ? null : couponDto.transform());
        }
        product.setCouponCenterList(couponCenterList);
        List<SpuBriefDto> spuRecommendDtoList = (this.recommendationList == null ? new ArrayList<>() : this.recommendationList);
        List<SpuBrief> spuRecommendList = new ArrayList<>();
        for (SpuBriefDto spuBriefDto : spuRecommendDtoList) {
            spuRecommendList.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }
        product.setSpuRecommendList(spuRecommendList);
        return product;
    }
}
