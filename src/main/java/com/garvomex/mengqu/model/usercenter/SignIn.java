/*
 * Holds two strings, text and prompt, set through setters and null until then. The class does
 * nothing else with them.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class SignIn implements Serializable {
    private String text;
    private String prompt;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
