/*
 * Holds a boolean addressCode, one NewAddress in addressDto and a list of WishGift entries in
 * giftDtoList, all set through setters.
 */
package com.garvomex.mengqu.model.usercenter;

import com.garvomex.mengqu.model.address.NewAddress;

import java.io.Serializable;
import java.util.List;

public class SetWishGift implements Serializable {

    /**
     * A boolean, read through isAddressCode rather than a get accessor; false until set.
     */
    private boolean addressCode;
    private NewAddress addressDto;
    private List<WishGift> giftDtoList;

    public boolean isAddressCode() {
        return addressCode;
    }

    public void setAddressCode(boolean addressCode) {
        this.addressCode = addressCode;
    }

    public NewAddress getAddressDto() {
        return addressDto;
    }

    public void setAddressDto(NewAddress addressDto) {
        this.addressDto = addressDto;
    }

    public List<WishGift> getGiftDtoList() {
        return giftDtoList;
    }

    public void setGiftDtoList(List<WishGift> giftDtoList) {
        // Stores the caller's list by reference, so later changes to it show through
        // getGiftDtoList.
        this.giftDtoList = giftDtoList;
    }
}
