/*
 * A serializable delivery address holding the receiver's name and phone, province, city and
 * district objects, a detail line, an id and an int priority, each behind a getter and setter.
 */
package com.garvomex.mengqu.model.address;

import java.io.Serializable;

public class Address implements Serializable {
    private String receiverName;
    private String receiverPhoneNumber;
    /**
     * province, city and district hold AddressProvince, AddressCity and AddressCounty objects, all
     * of them Serializable, so Java serialization writes them along with this address. Each stays
     * null until set.
     */
    private AddressProvince province;
    private AddressCity city;
    private AddressCounty district;
    private String addressDetail;
    private String receiverAddressId;
    /**
     * priority reads 0 if it is never set, and nothing here orders or compares addresses by it.
     */
    private int priority;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }

    public void setReceiverPhoneNumber(String receiverPhoneNumber) {
        this.receiverPhoneNumber = receiverPhoneNumber;
    }

    /**
     * Returns the stored province object itself, so changes made to it show in this address.
     */
    public AddressProvince getProvince() {
        return province;
    }

    public void setProvince(AddressProvince province) {
        this.province = province;
    }

    public AddressCity getCity() {
        return city;
    }

    public void setCity(AddressCity city) {
        this.city = city;
    }

    public AddressCounty getDistrict() {
        return district;
    }

    public void setDistrict(AddressCounty district) {
        this.district = district;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getReceiverAddressId() {
        return receiverAddressId;
    }

    public void setReceiverAddressId(String receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
