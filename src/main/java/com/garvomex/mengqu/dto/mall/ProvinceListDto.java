/*
 * Turns a wrapped list of ProvinceDto entries into Province models in the same order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListDto implements Mapper<List<Province>> {
    private List<ProvinceDto> addressProvinceDtoList;

    @Override
    public List<Province> transform() {
        List<Province> provinces=new ArrayList<>();
        // A null list gives an empty result, and every entry is passed straight to its own
        // transform.
        for (ProvinceDto p:addressProvinceDtoList==null?new ArrayList<ProvinceDto>():addressProvinceDtoList) {
            provinces.add(p.transform());
        }
        return provinces;
    }
}
