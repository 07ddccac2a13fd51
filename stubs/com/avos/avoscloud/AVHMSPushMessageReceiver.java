// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the base of the app's Huawei push
// receiver, a plain stand-in over the HMS stand-in's PushReceiver (which reports taps to onEvent).
package com.avos.avoscloud;

import com.huawei.hms.support.api.push.PushReceiver;

public class AVHMSPushMessageReceiver extends PushReceiver {
}
