/*
 * Holds one SPU's detail as received and builds a new SpuDetail model from it in transform. Scalar
 * fields and the image URL list go to the model's setters as they are. The property and spec lists
 * are rebuilt entry by entry through each nested DTO's own transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.Property;
import com.garvomex.mengqu.model.spu.Spec;
import com.garvomex.mengqu.model.spu.SpuDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * dto对应的实体类
 *
 */
public class SpuDetailDto implements Mapper<SpuDetail> {
    /**
     * 收藏标志
     */
    private boolean collectionFlag;
    /**
     * 简述
     */
    private String briefDescription;
    /**
     * 评论数量
     */
    private int commentCount;
    /**
     * spu id
     */
    private String id;
    /**
     * 图片的url地址
     */
    private List<String> imageUrlList;
    /**
     * spu名称
     */
    private String name;
    /**
     * 上架、下架
     */
    private String state;
    /**
     * 对于的店铺ID
     */
    private String shopId;
    /**
     * 店铺类型
     */
    private int shopType;
    /**
     * 邮费
     */
    private double freight;
    /**
     * 售卖数量
     */
    private int saleCount;
    /**
     * 属性
     */
    private List<PropertyDto> propertyOption;
    /**
     * 规格
     */
    private List<SpecDto> spec;


    @Override
    public SpuDetail transform() {
        SpuDetail spuDetail = new SpuDetail();
        spuDetail.setCollectionFlag(collectionFlag);
        spuDetail.setBriefDescription(briefDescription);
        spuDetail.setCommentCount(commentCount);
        spuDetail.setId(id);
        // Passed as the same reference with no null replacement, so a null list here stays null in
        // the model.
        spuDetail.setImageUrlList(imageUrlList);
        spuDetail.setName(name);
        spuDetail.setState(state);
        spuDetail.setShopId(shopId);
        spuDetail.setShopType(shopType);
        spuDetail.setFreight(freight);
        spuDetail.setSaleCount(saleCount);
        List<Property> propertyList = new ArrayList<>();
        // A null propertyOption is read as empty, so the model gets an empty list rather than
        // null. A null entry is kept as a null entry so positions match the input; for example,
        // [a, null] becomes [A, null].
        for (PropertyDto propertyDto : propertyOption == null ? new ArrayList<PropertyDto>() : propertyOption) {
            propertyList.add(propertyDto == null ? null : propertyDto.transform());
        }
        spuDetail.setPropertyOption(propertyList);
        List<Spec> specs = new ArrayList<>();
        // Same handling as the property loop: a null spec list gives an empty list, and null
        // entries stay null.
        for (SpecDto specDto : spec == null ? new ArrayList<SpecDto>() : spec) {
            specs.add(specDto == null ? null : specDto.transform());
        }
        spuDetail.setSpec(specs);
        return spuDetail;
    }
}
