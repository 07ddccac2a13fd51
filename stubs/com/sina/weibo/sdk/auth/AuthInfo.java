package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the app key, redirect
 * URL and scope the app registers with WbSdk.install (the stand-in needs none of them).
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
