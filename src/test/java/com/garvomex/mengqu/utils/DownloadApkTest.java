/*
 * Drives the update path by setting the device manufacturer and checking which of three outcomes
 * follows: a market page view, a store app launch, or a queued download. Each test calls
 * openAppMarket with a plain activity and inspects what that activity started. The download case
 * instead reads the download id the code stored in default preferences and looks up the request
 * recorded under it.
 */
package com.garvomex.mengqu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * App update: a ROM with its own store opens the market page, Samsung its store, any other ROM
 * queues the APK download (Robolectric's DownloadManager only records it; nothing is fetched).
 * The caller is an activity (AboutUsActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadApkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A bare activity is enough as the caller, since only what it starts is checked.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void romWithAStoreOpensTheMarketPage() {
        // ShadowBuild changes Build.MANUFACTURER for this test only; Robolectric resets it before
        // the next test.
        ShadowBuild.setManufacturer("Xiaomi");
        DownloadApk.openAppMarket(activity, "com.garvomex.mengqu");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The market URI carries the package name that was passed in as its id query parameter.
        assertEquals("market://details?id=com.garvomex.mengqu", next.getDataString());
    }

    @Test
    public void samsungOpensTheSamsungStore() {
        ShadowBuild.setManufacturer("samsung");
        DownloadApk.openAppMarket(activity, "com.garvomex.mengqu");
        assertEquals("com.sec.android.app.samsungapps", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void otherRomsDownloadTheApk() {
        ShadowBuild.setManufacturer("Google");
        DownloadApk.openAppMarket(activity, "com.garvomex.mengqu");
        // Nothing is started on this path; the default of -1 below makes a missing stored id fail
        // the request lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        // The recorded request is identified by the title the code gave it.
        assertEquals("萌趣", shadowOf(request).getTitle().toString());
    }
}
