package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no package registry serves: the error
 * handed to IUiListener.onError. The callers read its three public fields.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
