package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves. The stand-in's sign-in
 * and share need no set-up, so install has nothing to do.
 */
public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
