/*
 * Copies the sign-in response's text and prompt strings onto a SignIn model unchanged.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.SignIn;

public class SignInDto implements Mapper<SignIn>{
    private String text;
    private String prompt;

    @Override
    public SignIn transform() {
        SignIn signIn = new SignIn();
        signIn.setText(text);
        signIn.setPrompt(prompt);
        return signIn;
    }
}
