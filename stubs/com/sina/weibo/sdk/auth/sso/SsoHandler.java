package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves. A plain stand-in for
 * the Weibo sign-in that lets the app's own flow run on: it answers, on the main thread, for the
 * Weibo account named by the system property {@code weibo.uid} (the uid the cloud data folder
 * binds to a user; optional {@code weibo.access_token} and {@code weibo.expires_in}, seconds).
 * With no {@code weibo.uid} set the sign-in fails, as one without an account would.
 */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
    }

    public void authorize(final WbAuthListener listener) {
        final String uid = System.getProperty("weibo.uid");
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(uid)) {
                    listener.onFailure(new WbConnectErrorMessage("-1", "no Weibo account: set the system property weibo.uid"));
                } else {
                    listener.onSuccess(new Oauth2AccessToken(uid, accessToken(), newToken(), expiresIn()));
                }
            }
        });
    }

    public void authorize(final WeiboAuthListener listener, String type) {
        final String uid = System.getProperty("weibo.uid");
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(uid)) {
                    listener.onWeiboException(new WeiboException("no Weibo account: set the system property weibo.uid"));
                } else {
                    Bundle values = new Bundle();
                    values.putString("uid", uid);
                    values.putString("access_token", accessToken());
                    values.putString("expires_in", expiresIn());
                    listener.onComplete(values);
                }
            }
        });
    }

    /**
     * The sign-in answers its listener directly, so an activity result carries nothing for it.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static String accessToken() {
        return System.getProperty("weibo.access_token", newToken());
    }

    private static String expiresIn() {
        return System.getProperty("weibo.expires_in", "2592000");
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
