/*
 * Builds a Property with its id, name and option list. Each option goes through
 * OptionDto.transform, which marks every option NORMAL.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.spu.Option;
import com.garvomex.mengqu.model.spu.Property;

import java.util.ArrayList;
import java.util.List;

public class PropertyDto implements Mapper<Property> {
    private String PropertyId;
    private String PropertyName;
    private List<OptionDto> PropertyOption;
    @Override
    public Property transform() {
        Property property=new Property();
        property.setPropertyId(this.PropertyId);
        property.setPropertyName(this.PropertyName);
        List<Option> optionList=new ArrayList<Option>();
        // A null option list becomes empty. Entries are not null-checked, so each must be present.
        List<OptionDto> optionDtoList=this.PropertyOption==null?new ArrayList<>():this.PropertyOption;
        for(OptionDto optionDto:optionDtoList){
            optionList.add(optionDto.transform());
        }
        property.setPropertyOption(optionList);
        return property;
    }
}
