/*
 * Copies a province's id, code and name into a Province model; ProvinceListDto produces its
 * entries this way.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.Province;

public class ProvinceDto implements Mapper<Province> {
    //省 ID
    private String id;
    //编码
    private String code;
    //名字
    private String name;

    @Override
    public Province transform() {
        Province province = new Province();
        province.setCode(this.code);
        province.setId(this.id);
        province.setName(this.name);
        return province;
    }
}
