/*
 * Maps a product property (its id, its name and its selectable options) onto the Property model,
 * converting each OptionDto through its own transform.
 */
package com.garvomex.mengqu.dto.mall;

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
        Property property = new Property();
        property.setPropertyId(PropertyId);
        property.setPropertyName(PropertyName);
        List<Option> optionList = new ArrayList<>();
        // A null option list gives an empty list, and null entries stay null, so the option count
        // and order match the input.
        for (OptionDto optionDto : PropertyOption == null ? new ArrayList<OptionDto>() : PropertyOption) {
            optionList.add(optionDto == null ? null : optionDto.transform());
        }
        property.setPropertyOption(optionList);
        return property;
    }

}
