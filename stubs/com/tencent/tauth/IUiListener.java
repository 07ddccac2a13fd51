package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no package registry serves: the
 * listener that receives the result of a QQ sign-in or share. Written from the app's callers.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
