/*
 * Describes one product's full detail: flags and text, an image list, state and shop fields,
 * freight, a sale count, a list of Property values and a list of Spec values. Each accessor stores
 * or returns one field directly; lists are kept by reference and start null rather than empty, so
 * callers must check before iterating. Nothing here derives one field from another.
 */
package com.garvomex.mengqu.model.spu;

import java.io.Serializable;
import java.util.List;

public class SpuDetail implements Serializable {
    /**
     * Starts false; it is a plain flag with no link to any stored collection.
     */
    private boolean collectionFlag;
    private String briefDescription;
    private int commentCount;
    private String id;
    private List<String> imageUrlList;
    private String name;
    /**
     * state is a free string and shopType a plain int, with no constants or checks here limiting
     * their values.
     */
    private String state;
    private String shopId;
    private int shopType;
    private double freight;
    private int saleCount;
    /**
     * The field holds Property objects, and each Property has its own propertyOption field holding
     * Option objects, so the same name refers to a different element type at each level.
     */
    private List<Property> propertyOption;
    private List<Spec> spec;

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public List<Property> getPropertyOption() {
        return propertyOption;
    }

    public void setPropertyOption(List<Property> propertyOption) {
        this.propertyOption = propertyOption;
    }

    public List<Spec> getSpec() {
        return spec;
    }

    public void setSpec(List<Spec> spec) {
        this.spec = spec;
    }
}
