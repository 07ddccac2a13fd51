package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves. A plain stand-in for
 * the Weibo share: shareMessage reports the share as done. The result comes back, as from the
 * Weibo client, as an Intent that the activity passes to doResultIntent; the stand-in hands it
 * straight to the activity when the activity is the WbShareCallback (otherwise no one listens).
 */
public class WbShareHandler {

    /** The result code an Intent carries: 0 done, 1 cancelled, other values failed. */
    static final String EXTRA_RESULT = "_weibo_resp_errcode";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity instanceof WbShareCallback) {
            final Intent result = new Intent().putExtra(EXTRA_RESULT, 0);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doResultIntent(result, (WbShareCallback) activity);
                }
            });
        }
    }

    /**
     * An Intent without a share result (e.g. another onNewIntent) is ignored.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_RESULT, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
