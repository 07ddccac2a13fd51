/*
 * A serializable address form that keeps province, city and district as plain strings, not as the
 * Address part objects. It also holds a detail line, receiver name, phone, id and a boolean flag.
 */
package com.garvomex.mengqu.model.address;

import java.io.Serializable;

public class NewAddress implements Serializable {
    private String id;
    /**
     * The three place strings are independent, and nothing here checks that the city lies in the
     * province or the district in the city.
     */
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String addressDetail;
    private String receiverName;
    private String phoneNumber;
    /**
     * addressCode is a boolean that starts false. Its getter follows the bean is-prefix form,
     * isAddressCode, rather than getAddressCode.
     */
    private boolean addressCode;

    public String getId() {
        return id;
    }

    /**
     * Stores the id as given, null or empty included. No lookup confirms that it names an existing
     * address.
     */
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isAddressCode() {
        return addressCode;
    }

    public void setAddressCode(boolean addressCode) {
        this.addressCode = addressCode;
    }
}
