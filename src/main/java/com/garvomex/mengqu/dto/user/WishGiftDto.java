/*
 * Converts a wish-gift record into a WishGift model: status, timestamps and ids are copied, and
 * the user, product and address parts are converted through their own transform calls.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mall.NewAddressWishDto;
import com.garvomex.mengqu.dto.mall.SpuBriefDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.dto.social.UgcUserDto;
import com.garvomex.mengqu.model.usercenter.WishGift;

public class WishGiftDto implements Mapper<WishGift>{
    private UgcUserDto userDto;
    private String achiverImage;
    private boolean achieved;
    private String achiverId;
    private String orderId;
    private String skuId;
    private NewAddressWishDto address;
    private SpuBriefDto spuDto;
    private String id;
    private long createdTime;
    private long updatedAt;
    @Override
    public WishGift transform() {
        WishGift wishGift = new WishGift();
        wishGift.setAchieved(achieved);
        wishGift.setCreatedTime(createdTime);
        wishGift.setUpdatedAt(updatedAt);
        // userDto and spuDto are required: either being null makes transform throw a
        // NullPointerException.
        wishGift.setUserDto(userDto.transform());
        wishGift.setSpuDto(spuDto.transform());

        // The address is optional; when absent the setter is skipped, leaving the model's address
        // at whatever default it has.
        if (address != null) {
            wishGift.setAddress(address.transform());
        }
        wishGift.setSkuId(skuId);
        wishGift.setId(id);
        wishGift.setAchiverId(achiverId);
        wishGift.setOrderId(orderId);
        wishGift.setAchiverImage(achiverImage);
        return wishGift;
    }
}
