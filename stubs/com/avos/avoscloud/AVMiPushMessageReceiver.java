// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the base of the app's MiPush
// receiver, a plain stand-in. A delivered intent is a tapped notification: its extras title,
// description, content, messageType and topic become the MiPushMessage handed to
// onNotificationMessageClicked.
package com.avos.avoscloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class AVMiPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage();
        message.setTitle(intent.getStringExtra("title"));
        message.setDescription(intent.getStringExtra("description"));
        message.setContent(intent.getStringExtra("content"));
        message.setMessageType(intent.getIntExtra("messageType", 0));
        message.setTopic(intent.getStringExtra("topic"));
        onNotificationMessageClicked(context, message);
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
