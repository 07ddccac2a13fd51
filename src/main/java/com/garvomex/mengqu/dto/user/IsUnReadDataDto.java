/*
 * Wraps a single boolean flag, MsgNumberRecord, into an IsUnReadData model; the capitalized field
 * name is passed through as it stands.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.IsUnReadData;

public class IsUnReadDataDto implements Mapper<IsUnReadData>{
    private boolean MsgNumberRecord;

    @Override
    public IsUnReadData transform() {
        IsUnReadData isUnReadData = new IsUnReadData();
        isUnReadData.setMsgNumberRecord(MsgNumberRecord);
        return isUnReadData;
    }
}
