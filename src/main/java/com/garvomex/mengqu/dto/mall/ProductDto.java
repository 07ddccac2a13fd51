/*
 * Converts a product-detail payload into the Product model. transform builds a new Product,
 * converts the four single nested objects (brand, detail, current SKU, comment) through their own
 * transform, and then rebuilds the five lists one element at a time. A missing single object
 * becomes a null field. A missing list becomes an empty list, and a null element stays null at the
 * same position, so list sizes and order carry over.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.spu.SpuImageDescription;
import com.garvomex.mengqu.model.spu.SpuService;

import java.util.ArrayList;
import java.util.List;

public class ProductDto implements Mapper<Product>{
     private List<SpuServiceDto> serviceList;
    private BrandDto brand;
    private CommentDto comment;
    private List<SkuDto> skuList;
    private SpuDetailDto spuDetail;
    private List<SpuImageDescriptionDto> imageDescriptionList;
    private SkuDto currentSku;
    private List<CouponDto> couponCenterDtoList;
    private List<SpuBriefDto> recommendationList;

    @Override
    public Product transform() {
        Product product = new Product();
        // A missing nested object gives a null field, not an empty model, so callers must
        // null-check brand, detail, current SKU and comment.
        product.setBrand(brand == null ? null : brand.transform());
        product.setSpuDetail(spuDetail == null ? null : spuDetail.transform());
        product.setCurrentSku(currentSku == null ? null : currentSku.transform());
        product.setComment(comment == null ? null : comment.transform());

        // 处理 skuList
        List<Sku> skus = new ArrayList<>();
        // A null source list is replaced by an empty one, so the Product never gets a null SKU
        // list. For example, a null skuList gives an empty list, and [a, null] gives [Sku(a),
        // null].
        for (SkuDto skuDto : skuList == null ? new ArrayList<SkuDto>() : skuList) {
            skus.add(skuDto == null ? null : skuDto.transform());
        }
        product.setSkuList(skus);
        // 处理 serviceList
        List<SpuService> serviceList = new ArrayList<>();
        for (SpuServiceDto spuServiceDto : this.serviceList == null ? new ArrayList<SpuServiceDto>() : this.serviceList) {
            serviceList.add(spuServiceDto == null ? null : spuServiceDto.transform());
        }
        product.setServiceList(serviceList);
        List<SpuImageDescription> imageDescriptionList = new ArrayList<>();
        for (SpuImageDescriptionDto spuImageDescriptionDto : this.imageDescriptionList == null
                ? new ArrayList<SpuImageDescriptionDto>() : this.imageDescriptionList) {
            imageDescriptionList.add(spuImageDescriptionDto == null ? null : spuImageDescriptionDto.transform());
        }
        product.setImageDescriptionList(imageDescriptionList);
        List<Coupon> couponList = new ArrayList<>();
        // Coupons are read from couponCenterDtoList and stored in the Product's coupon-center
        // list.
        for (CouponDto couponDto : couponCenterDtoList == null ? new ArrayList<CouponDto>() : couponCenterDtoList) {
            couponList.add(couponDto == null ? null : couponDto.transform());
        }
        product.setCouponCenterList(couponList);
        List<SpuBrief> spuBriefList = new ArrayList<>();
        // recommendationList is stored as the Product's recommended SPU list through
        // setSpuRecommendList, with each entry converted by SpuBriefDto.
        for (SpuBriefDto spuBriefDto : recommendationList == null ? new ArrayList<SpuBriefDto>() : recommendationList) {
            spuBriefList.add(spuBriefDto == null ? null : spuBriefDto.transform());
        }
        product.setSpuRecommendList(spuBriefList);
        return product;
    }
}
