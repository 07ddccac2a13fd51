/*
 * A serializable address that carries each place level twice, as a name string and as an id
 * string. It also holds a detail line, a separate address string, a phone, a receiver name and an
 * id. Each member is a plain field with a getter and setter.
 */
package com.garvomex.mengqu.model.address;

import java.io.Serializable;

public class NewAddressWish implements Serializable {
    private String id;
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String addressDetail;
    /**
     * address is a field of its own and is not built from the province, city, district and detail
     * strings. A caller must set it separately, or it stays null.
     */
    private String address;
    private String phoneNumber;
    private String receiverName;
    /**
     * Each id pairs with the name field of the same level, but no code links them. Setting
     * addressCityId leaves addressCity unchanged, so a mismatch goes unnoticed.
     */
    private String addressProvinceId;
    private String addressCityId;
    private String addressDistrictId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getAddressProvinceId() {
        return addressProvinceId;
    }

    /**
     * Accepts any string, null included, and no lookup confirms that the id exists.
     */
    public void setAddressProvinceId(String addressProvinceId) {
        this.addressProvinceId = addressProvinceId;
    }

    public String getAddressCityId() {
        return addressCityId;
    }

    public void setAddressCityId(String addressCityId) {
        this.addressCityId = addressCityId;
    }

    public String getAddressDistrictId() {
        return addressDistrictId;
    }

    public void setAddressDistrictId(String addressDistrictId) {
        this.addressDistrictId = addressDistrictId;
    }
}
