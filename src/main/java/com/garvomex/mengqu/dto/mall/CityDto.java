/*
 * Maps a city entry to a City model, copying code, id and name and passing province_id on through
 * setProvinceId.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.City;

public class CityDto implements Mapper<City> {
    private String code;
    private String id;
    private String name;
    private String province_id;

    @Override
    public City transform() {
        City city = new City();
        city.setCode(code);
        city.setId(id);
        city.setName(name);
        city.setProvinceId(province_id);
        return city;
    }
}
