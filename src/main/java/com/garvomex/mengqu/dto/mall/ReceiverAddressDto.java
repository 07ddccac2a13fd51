/*
 * Copies a shipping address into a new ReceiverAddress model with one setter per field. The fields
 * are province, city, district, street detail, address id, receiver name, phone number and a
 * priority value.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.ReceiverAddress;

public class ReceiverAddressDto implements Mapper<ReceiverAddress> {
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressDetail;
    private String receiverAddressId;
    private String receiverName;
    private String receiverPhoneNumber;
    /**
     * priority is a primitive int, so when the payload has no value it is 0 and is copied as 0,
     * while the missing string fields stay null.
     */
    private int priority;

    @Override
    public ReceiverAddress transform() {
        ReceiverAddress receiverAddress=new ReceiverAddress();
        receiverAddress.setProvinceName(provinceName);
        receiverAddress.setCityName(cityName);
        receiverAddress.setDistrictName(districtName);
        receiverAddress.setAddressDetail(addressDetail);
        receiverAddress.setReceiverAddressId(receiverAddressId);
        receiverAddress.setReceiverName(receiverName);
        receiverAddress.setReceiverPhoneNumber(receiverPhoneNumber);
        receiverAddress.setPriority(priority);
        return receiverAddress;
    }
}
