/*
 * Describes one wish gift entry: ids for the entry, the sku and an order, a NewAddressWish, an
 * achieved flag, two long timestamps, a UgcUser, a SpuBrief and two achiver strings. WishGiftOther
 * carries only the achieved flag, the two timestamps, userDto and spuDto, with the same names and
 * types. Those five can therefore be copied across field by field. SetWishGift holds a list of
 * these entries. Every field is set through its setter after the implicit no-argument constructor.
 */
package com.garvomex.mengqu.model.usercenter;

import com.garvomex.mengqu.model.address.NewAddressWish;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;

public class WishGift implements Serializable {
    private String skuId;
    private NewAddressWish address;
    private String id;
    /**
     * False until set, so an entry whose flag was never filled reads as not achieved.
     */
    private boolean achieved;
    /**
     * createdTime and updatedAt are longs with no unit fixed here; both read 0 until set.
     */
    private long createdTime;
    private long updatedAt;
    private UgcUser userDto;
    private SpuBrief spuDto;
    private String orderId;
    private String achiverImage;
    private String achiverId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAchiverImage() {
        return achiverImage;
    }

    public void setAchiverImage(String achiverImage) {
        this.achiverImage = achiverImage;
    }

    public String getId() {
        return id;
    }

    public String getAchiverId() {
        return achiverId;
    }

    public void setAchiverId(String achiverId) {
        this.achiverId = achiverId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public NewAddressWish getAddress() {
        return address;
    }

    public void setAddress(NewAddressWish address) {
        this.address = address;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public UgcUser getUserDto() {
        return userDto;
    }

    public void setUserDto(UgcUser userDto) {
        this.userDto = userDto;
    }

    public SpuBrief getSpuDto() {
        return spuDto;
    }

    public void setSpuDto(SpuBrief spuDto) {
        this.spuDto = spuDto;
    }

}
