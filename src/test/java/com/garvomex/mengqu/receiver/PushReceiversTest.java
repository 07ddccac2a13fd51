/*
 * Checks that a push broadcast turns into a notification whose tap opens the screen its type code
 * names, both when the app is already running and when it is not. The push helper builds the JSON
 * payload, sends it through the application and drains the main looper so the receiver runs, then
 * returns the notification it produced after checking its channel and title. appIsRunning reports
 * one app task, which selects the branch where the target opens alone rather than above the splash
 * screen. The tests read the intents the notification's pending intent saved instead of launching
 * them.
 */
package com.garvomex.mengqu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

/**
 * Pushes arrive as broadcasts that the manifest routes to the push receivers. The target screens
 * are named by class name, so this test does not depend on them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    /**
     * Package prefix of the target activities; each case appends a relative class name and
     * compares it with the component's class name, so the activity classes themselves are never
     * loaded.
     */
    private static final String SCREENS = "com.garvomex.mengqu.activity.";

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification push(int id, String type) {
        // The type value is spliced in raw, so it must itself be JSON text (an object), not a
        // quoted string; the id also becomes the notification id read back below.
        String data = "{\"id\":" + id + ",\"title\":\"新品\",\"alert\":\"快来看看\",\"silent\":false,\"type\":" + type + "}";
        // The payload travels as one string extra on this action; the receiver reads its title,
        // alert and type from that extra.
        app.sendBroadcast(new Intent("com.garvomex.mengqu.push").putExtra("com.avos.avoscloud.Data", data));
        // Broadcast delivery is posted to the main looper, so without idling no notification would
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        // The notification must sit on this fixed channel, and that channel must already have been
        // created, or the app's notification would not appear on Android 8 and later.
        assertEquals("633130", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("633130"));
        assertEquals("新品", notification.extras.getString(Notification.EXTRA_TITLE));
        return notification;
    }

    /**
     * One fake app task makes the receiver treat the app as open, so the pending intent carries
     * only the target screen.
     */
    private void appIsRunning() {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
    }

    @Test
    public void eachTypeCodeOpensItsScreen() {
        appIsRunning();
        // Each row holds the type JSON, the target class relative to SCREENS, the extra key and
        // its expected value; for code A only spuId is checked, not skuId.
        String[][] cases = {
                {"{\"code\":\"A\",\"spuId\":\"spu1\",\"skuId\":\"sku1\"}", "category.ProductActivity", "spuId", "spu1"},
                {"{\"code\":\"B\",\"id\":\"sub2\"}", "home.SubjectDetailActivity", "subject_id", "sub2"},
                {"{\"code\":\"C\",\"id\":\"dis3\"}", "home.FlashSaleActivity", "discount_id", "dis3"},
                {"{\"code\":\"D\",\"id\":\"act4\"}", "home.SubjectProductActivity", "special_activity_id", "act4"},
        };
        for (int i = 0; i < cases.length; i++) {
            // Notification ids 1 to 4 follow the row index, and getSavedIntent gives the single
            // intent the pending intent would start.
            Intent target = shadowOf(push(i + 1, cases[i][0]).contentIntent).getSavedIntent();
            assertEquals(SCREENS + cases[i][1], target.getComponent().getClassName());
            assertEquals(cases[i][3], target.getStringExtra(cases[i][2]));
            // Every target also carries push_intent_key set to 1; the default of 0 makes a missing
            // marker fail.
            assertEquals(1, target.getIntExtra("push_intent_key", 0));
        }
    }

    @Test
    public void whenTheAppIsNotRunningTheSplashOpensBeneathTheTarget() {
        Notification notification = push(7, "{\"code\":\"A\",\"spuId\":\"spu1\",\"skuId\":\"sku1\"}");
        // With no app task set, the pending intent holds two intents, a back stack with the splash
        // screen first and the target on top.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, intents.length);
        assertEquals(SCREENS + "SplashActivity", intents[0].getComponent().getClassName());
        assertEquals(SCREENS + "category.ProductActivity", intents[1].getComponent().getClassName());
    }

    @Test
    public void aPushBroadcastWithoutDataIsIgnored() {
        // Two other push actions that carry only a title and no data extra; neither may post a
        // notification.
        app.sendBroadcast(new Intent("com.avos.avoscloud.flyme_notification_action").putExtra("title", "新品"));
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").putExtra("title", "新品"));
        shadowOf(Looper.getMainLooper()).idle();
        // size() counts every active notification, so zero means neither broadcast posted
        // anything.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void tappedMiPushNotificationOpensItsScreen() {
        appIsRunning();
        // This action brings the payload in a content extra with no title, and the screen is
        // started directly instead of through a notification.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("content", "{\"id\":5,\"type\":{\"code\":\"C\",\"id\":\"dis9\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SCREENS + "home.FlashSaleActivity", next.getComponent().getClassName());
        assertEquals("dis9", next.getStringExtra("discount_id"));
    }
}
