/*
 * Copies an option id and name into a new Option and marks it with status NORMAL.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.spu.Option;

public class OptionDto implements Mapper<Option> {

    private String OptionId;
    private String OptionName;

    @Override
    public Option transform() {
        Option option = new Option();
        option.setOptionId(OptionId);
        option.setOptionName(OptionName);
        // The status is fixed because no field here carries one, so every converted option comes
        // out NORMAL.
        option.setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NORMAL);
        return option;
    }
}
