/*
 * Copies the point-claim state (whether a claim is allowed, the step amount and the finished flag)
 * onto a GetPoint model unchanged.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.GetPoint;

public class GetPointDto implements Mapper<GetPoint>{
    private boolean canGetPoint;
    private double stepPoint;
    private boolean finished;
    @Override
    public GetPoint transform() {
        GetPoint getPoint = new GetPoint();
        getPoint.setCanGetPoint(canGetPoint);
        getPoint.setStepPoint(stepPoint);
        getPoint.setFinished(finished);
        return getPoint;
    }
}
