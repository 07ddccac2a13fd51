/*
 * Copies address, receiver and region fields into a new NewAddressWish, mostly one-to-one.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.NewAddressWish;

public class NewAddressWishDto implements Mapper<NewAddressWish> {
    private String id;
    /**
     * This field is named mobilePhoneNumber here but is stored on the model through
     * setPhoneNumber.
     */
    private String mobilePhoneNumber;
    private String receiverName;
    /**
     * address is copied alongside the separate province, city, district and detail fields, and
     * transform does not build it from them.
     */
    private String address;
    private String AddressProvince;
    private String AddressCity;
    private String AddressDistrict;
    private String addressDetail;
    /**
     * The region id fields are copied as given, and nothing checks that they match the province,
     * city and district names.
     */
    private String AddressProvinceId;
    private String AddressCityId;
    private String AddressDistrictId;

    @Override
    public NewAddressWish transform() {
        NewAddressWish newAddressWish = new NewAddressWish();
        newAddressWish.setId(id);
        newAddressWish.setAddressProvince(AddressProvince);
        newAddressWish.setAddressCity(AddressCity);
        newAddressWish.setAddressDistrict(AddressDistrict);
        newAddressWish.setAddressDetail(addressDetail);
        newAddressWish.setAddress(address);
        newAddressWish.setPhoneNumber(mobilePhoneNumber);
        newAddressWish.setReceiverName(receiverName);
        newAddressWish.setAddressProvinceId(AddressProvinceId);
        newAddressWish.setAddressCityId(AddressCityId);
        newAddressWish.setAddressDistrictId(AddressDistrictId);
        return newAddressWish;
    }
}
