/*
 * Maps a city entry's code, id and name onto a newly built AddressCity, passing each string to its
 * setter unchanged, null included.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.AddressCity;

public class AddressCityDto implements Mapper<AddressCity> {

    private String code;
    private String id;
    private String name;

    @Override
    public AddressCity transform() {
        AddressCity addressCity = new AddressCity();
        addressCity.setId(id);
        addressCity.setName(name);
        addressCity.setCode(code);
        return addressCity;
    }
}
