/*
 * Handles Huawei push service events through the inherited receiver, only writing a debug log line
 * for each event.
 */
package com.garvomex.mengqu.receiver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.avos.avoscloud.AVHMSPushMessageReceiver;
import com.huawei.hms.support.api.push.PushReceiver;

public class HMSPPushMessageReceiver extends AVHMSPushMessageReceiver {
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        // Neither the event nor the extras are read, and the superclass onEvent is not called.
        Log.d("HMSPPushMessageReceiver", "onEvent: HMSPPushMessageReceiver");
    }
}
