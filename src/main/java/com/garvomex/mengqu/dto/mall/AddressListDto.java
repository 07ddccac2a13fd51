/*
 * Converts a list of address payloads into a list of Address models, keeping the payload order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressListDto implements Mapper<List<Address>> {


    private List<AddressDto> receiverAddressDtoList;

    @Override
    public List<Address> transform() {
        List<Address> addressList = new ArrayList<>();
        // A null list yields an empty result instead of an exception, but entries are not
        // screened, so each element must be non-null.
        for (AddressDto addressDto : receiverAddressDtoList == null ? new ArrayList<AddressDto>() : receiverAddressDtoList) {
            addressList.add(addressDto.transform());
        }
        return addressList;
    }
}
