/*
 * Passes signDays and consecutiveSignDays into a new SignInResult without checking them, so zero
 * or negative values are copied as they are.
 */
package com.garvomex.mengqu.dto.circle;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.circle.SignInResult;

public class SignInResultDto implements Mapper<SignInResult> {

    private int signDays;

    private int consecutiveSignDays;

    @Override
    public SignInResult transform() {
        SignInResult signInResult = new SignInResult();
        signInResult.setSignDays(signDays);
        signInResult.setConsecutiveSignDays(consecutiveSignDays);
        return signInResult;
    }
}
