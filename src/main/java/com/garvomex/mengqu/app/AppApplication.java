package com.garvomex.mengqu.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.avos.avoscloud.AVOSCloud;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static handle on itself and its context, the stack of open activities that
 * screens register themselves in, and the SDK set-up at start.
 */
public class AppApplication extends Application {
    /**
     * The signature permission that the app's receivers ask of a broadcast's sender, so that no
     * other app can send them the plain action names they listen for. The manifest declares it.
     */
    public static final String BROADCAST_PERMISSION = "com.garvomex.mengqu.permission.APP_BROADCAST";
    private static AppApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The LeanCloud app's id and key are not part of the code; the server address is the
        // leancloud.server setting. Umeng reads its key from the manifest.
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        // The mall's newcomer coupon popup shows once per start: HomeMallFragment removes the flag.
        SPUtils.putAppStartUp(this, "app_start_up", true);
        // PushMessageReceiver posts on this channel; from Android 8 a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("633130", getString(R.string.push_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Screens call this from onCreate. Screens destroyed by then leave the list here, so it keeps
     * no closed screen past the next one opened; a finishing one that is not yet destroyed stays
     * until then or the next finishAllActivities, which skips it.
     */
    public void addActivity(Activity activity) {
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
