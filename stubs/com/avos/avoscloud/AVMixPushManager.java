// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): mixed push set-up, a plain
// stand-in (there is no Huawei push service on this machine, so nothing is connected).
package com.avos.avoscloud;

import android.app.Activity;
import android.util.Log;

public class AVMixPushManager {
    public static void connectHMS(Activity activity) {
        Log.d("AVMixPushManager", "connectHMS: no HMS service here");
    }
}
