/*
 * Copies a province's code, name and id field by field into a new Province model, with no
 * conversion or checks, so null strings stay null.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.Province;

public class ProvinceDto implements Mapper<Province> {
    private String code;
    private String name;
    private String id;
    @Override
    public Province transform() {
        Province province=new Province();
        province.setId(id);
        province.setName(name);
        province.setCode(code);
        return province;
    }
}
