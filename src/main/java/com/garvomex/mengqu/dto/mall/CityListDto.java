/*
 * Converts addressCityDtoList into City models in order, delegating each entry to
 * CityDto.transform().
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.bottomdialog.City;

import java.util.ArrayList;
import java.util.List;

public class CityListDto implements Mapper<List<City>> {

    private List<CityDto> addressCityDtoList;

    @Override
    public List<City> transform() {
        List<City> cityList = new ArrayList<>();
        // A null list yields an empty result; each entry must be non-null.
        for (CityDto cityDto : addressCityDtoList == null ? new ArrayList<CityDto>() : addressCityDtoList) {
            cityList.add(cityDto.transform());
        }
        return cityList;
    }
}
