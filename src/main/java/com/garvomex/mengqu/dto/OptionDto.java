/*
 * Builds an Option from an id and a name.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.spu.Option;

public class OptionDto implements Mapper<Option> {
    private String OptionId;
    private String OptionName;
    @Override
    public Option transform() {
        Option option=new Option();
        option.setOptionId(this.OptionId);
        option.setOptionName(this.OptionName);
        // Status is not part of the input, so every option produced here is marked NORMAL whatever
        // the source data says.
        option.setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NORMAL);
        return option;
    }
}
