/*
 * Converts two strings into a new AssociateBrandResult, passing circleId through under the same
 * name and storing sysMsgId as the result's message id.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.AssociateBrandResult;

public class AssociateBrandResultDto implements Mapper<AssociateBrandResult> {
    
    private String circleId;
    
    private String sysMsgId;

    /**
     * Either field may be null and is then copied as null, because nothing here checks or defaults
     * the values.
     */
    @Override
    public AssociateBrandResult transform() {
        AssociateBrandResult associateBrandResult = new AssociateBrandResult();
        associateBrandResult.setCircleId(circleId);
        associateBrandResult.setMessageId(sysMsgId);
        return associateBrandResult;
    }
}
