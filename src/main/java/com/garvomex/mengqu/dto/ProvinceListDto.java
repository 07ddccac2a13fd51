/*
 * Converts a wrapped list of province DTOs into Province models, preserving order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListDto implements Mapper<List<Province>> {
    private List<ProvinceDto> addressProvinceDtoList;

    @Override
    public List<Province> transform() {
        List<Province> provinces = new ArrayList<>();
        // A missing list gives an empty result. Each entry is transformed directly, so null
        // entries are not allowed.
        List<ProvinceDto> mixProvinceDtos = (this.addressProvinceDtoList == null ? new ArrayList<>() : this.addressProvinceDtoList);
        for (ProvinceDto provinceDto : mixProvinceDtos) {
            provinces.add(provinceDto.transform());
        }
        return provinces;
    }
}
