package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the result of a Weibo
 * share, delivered through WbShareHandler.doResultIntent.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
