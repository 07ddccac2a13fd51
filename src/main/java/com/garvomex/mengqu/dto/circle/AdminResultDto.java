/*
 * Builds a new AdminResult from two strings, and the names change on the way: circleId goes to
 * setId and sysMsgId goes to setMsgId.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.AdminResult;

public class AdminResultDto implements Mapper<AdminResult> {

    private String circleId;

    private String sysMsgId;

    @Override
    public AdminResult transform() {
        AdminResult adminResult = new AdminResult();
        adminResult.setId(circleId);
        adminResult.setMsgId(sysMsgId);
        return adminResult;
    }

}
