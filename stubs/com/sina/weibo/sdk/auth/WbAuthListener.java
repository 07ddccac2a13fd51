package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the listener of a
 * Weibo sign-in started with SsoHandler.
 */
public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
