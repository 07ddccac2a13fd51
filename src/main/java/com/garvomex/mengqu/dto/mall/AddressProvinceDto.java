/*
 * Maps a province entry's code, id and name onto a newly built AddressProvince, passing each
 * string to its setter unchanged, null included.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.address.AddressProvince;

public class AddressProvinceDto implements Mapper<AddressProvince> {

    private String code;
    private String id;
    private String name;

    @Override
    public AddressProvince transform() {
        AddressProvince province = new AddressProvince();
        province.setId(id);
        province.setName(name);
        province.setCode(code);
        return province;
    }
}
