package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no package registry serves.
 * A plain stand-in that lets the app's own sign-in and share flows run on:
 * - login answers, on the main thread, for the QQ account named by the system property
 *   {@code qq.openid} (the openid the cloud data folder binds to a user; optional
 *   {@code qq.access_token} and {@code qq.expires_in}). With no {@code qq.openid} set it answers
 *   onError, as a sign-in without an account would.
 * - shareToQQ reports the share as done (onComplete).
 * - No session is kept, so isSessionValid is false.
 */
public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openid = System.getProperty("qq.openid");
        if (TextUtils.isEmpty(openid)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "no QQ account", "set the system property qq.openid"));
                }
            });
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", "0");
            response.put("openid", openid);
            response.put("access_token", System.getProperty("qq.access_token", newToken()));
            response.put("pay_token", newToken());
            response.put("expires_in", System.getProperty("qq.expires_in", "7776000"));
            response.put("pf", "");
            response.put("pfkey", "");
            response.put("msg", "");
            response.put("login_cost", "0");
            response.put("query_authority_cost", "0");
            response.put("authority_cost", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }

    /**
     * Results are handed to the listener directly by login and shareToQQ, so an activity result
     * carries none.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
