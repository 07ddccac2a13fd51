/*
 * Converts addressDistrictDtoList into County models in order, delegating each entry to
 * CountyDto.transform().
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.County;

import java.util.ArrayList;
import java.util.List;

public class CountyListDto implements Mapper<List<County>> {

    private List<CountyDto> addressDistrictDtoList;

    @Override
    public List<County> transform() {
        List<County> countyList = new ArrayList<>();
        // A null list gives an empty result; each entry must be non-null.
        for (CountyDto countyDto : addressDistrictDtoList == null ? new ArrayList<CountyDto>() : addressDistrictDtoList) {
            countyList.add(countyDto.transform());
        }
        return countyList;
    }
}
