package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the error a Weibo
 * sign-in hands to WbAuthListener.onFailure.
 */
public class WbConnectErrorMessage {

    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
