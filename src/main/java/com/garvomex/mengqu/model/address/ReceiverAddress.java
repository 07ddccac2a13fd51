/*
 * A serializable flat delivery address with province, city and district as name strings, plus a
 * detail line, id, receiver name, phone and priority, all reached through plain getters and
 * setters.
 */
package com.garvomex.mengqu.model.address;

import java.io.Serializable;

public class ReceiverAddress implements Serializable {
    /**
     * Each place level keeps only its name. Unlike Address, this object holds no ids or codes, so
     * a level cannot be looked up again from it.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressDetail;
    private String receiverAddressId;
    private String receiverName;
    private String receiverPhoneNumber;
    /**
     * priority is an int that reads 0 until set. Nothing here limits its range or compares it
     * across addresses.
     */
    private int priority;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Returns the id string as stored, or null if it was never set.
     */
    public String getReceiverAddressId() {
        return receiverAddressId;
    }

    public void setReceiverAddressId(String receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
