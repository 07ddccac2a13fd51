// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): analytics, a plain stand-in that
// only logs (there is no analytics service on this machine).
package com.avos.avoscloud;

import android.content.Intent;
import android.util.Log;

public class AVAnalytics {
    public static void trackAppOpened(Intent intent) {
        Log.d("AVAnalytics", "app opened: " + intent);
    }
}
