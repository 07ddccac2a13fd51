/*
 * Copies the seven address and receiver fields one-to-one into a new NewAddress, with no
 * validation, trimming or defaults, so null strings stay null.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.NewAddress;

public class NewAddressDto implements Mapper<NewAddress> {

    /**
     * id is copied like the other fields. Nothing here generates or checks it, so a null id
     * reaches the model as null.
     */
    private String id;
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String addressDetail;
    private String receiverName;
    private String phoneNumber;

    @Override
    public NewAddress transform() {
        NewAddress newAddress = new NewAddress();
        newAddress.setId(id);
        newAddress.setAddressProvince(addressProvince);
        newAddress.setAddressCity(addressCity);
        newAddress.setAddressDistrict(addressDistrict);
        newAddress.setAddressDetail(addressDetail);
        newAddress.setReceiverName(receiverName);
        newAddress.setPhoneNumber(phoneNumber);
        return newAddress;
    }
}
