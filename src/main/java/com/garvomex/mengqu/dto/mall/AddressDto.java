/*
 * Turns one receiver address payload into an Address model, copying the receiver, detail and id
 * strings and converting the nested province, city and district DTOs through their own transform()
 * methods.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.Address;

public class AddressDto implements Mapper<Address> {
    private String receiverAddressId;
    private String receiverName;
    private String receiverPhoneNumber;
    private String addressDetail;
    private int priority;
    private AddressProvinceDto province;
    private AddressCityDto city;
    private AddressCountyDto district;

    @Override
    public Address transform() {
        Address address = new Address();
        address.setReceiverName(receiverName==null?null:receiverName);
        address.setReceiverPhoneNumber(receiverPhoneNumber==null?null:receiverPhoneNumber);
        // Each nested DTO is transformed only when present, so a missing province, city or
        // district leaves that Address field null instead of throwing.
        address.setProvince(province==null?null:province.transform());
        address.setCity(city==null?null:city.transform());
        address.setDistrict(district==null?null:district.transform());
        address.setAddressDetail(addressDetail==null?null:addressDetail);
        address.setReceiverAddressId(receiverAddressId==null?null:receiverAddressId);
        // priority is a primitive, so it is copied even when never set, in which case it is 0.
        address.setPriority(priority);
        return address;
    }
}
