/*
 * Maps a county entry to a County model, copying code, id and name and passing city_id on through
 * setCityId.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.County;

public class CountyDto implements Mapper<County> {

    private String code;
    private String id;
    private String name;
    private String city_id;

    @Override
    public County transform() {
        County county = new County();
        county.setCode(code);
        county.setId(id);
        county.setName(name);
        county.setCityId(city_id);
        return county;
    }
}
