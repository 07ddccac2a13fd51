/*
 * Maps a county entry's code, id and name onto a newly built AddressCounty, passing each string to
 * its setter unchanged, null included.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.AddressCounty;

public class AddressCountyDto implements Mapper<AddressCounty> {
    private String code;
    private String id;
    private String name;

    @Override
    public AddressCounty transform() {
        AddressCounty addressCounty = new AddressCounty();
        addressCounty.setId(id);
        addressCounty.setName(name);
        addressCounty.setCode(code);
        return addressCounty;
    }
}
