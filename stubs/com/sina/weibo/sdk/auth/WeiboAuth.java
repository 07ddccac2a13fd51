package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the older API's app
 * key, redirect URL and scope, given to SsoHandler(Activity, WeiboAuth) (the stand-in needs none
 * of them).
 */
public class WeiboAuth {

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }
}
