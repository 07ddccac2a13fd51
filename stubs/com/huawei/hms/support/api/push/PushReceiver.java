package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Huawei HMS push SDK (com.huawei.hms.support.api.push), which no package
 * registry serves: the base of an HMS push receiver. A tapped notification
 * (com.huawei.android.push.intent.CLICK) is reported to onEvent as NOTIFICATION_OPENED with the
 * intent's extras; the stand-in receives nothing else.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.huawei.android.push.intent.CLICK".equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, intent.getExtras());
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
