/*
 * Holds the achieved flag, the createdTime and updatedAt longs, a UgcUser and a SpuBrief. These
 * are the same five fields by name and type as in WishGift, but without its ids, address and
 * achiver fields. Everything is set through setters; the flag reads false and both times read 0
 * until set.
 */
package com.garvomex.mengqu.model.usercenter;

import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;

public class WishGiftOther implements Serializable {
    private boolean achieved;
    private long createdTime;
    private long updatedAt;
    private UgcUser userDto;
    private SpuBrief spuDto;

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
