/*
 * Drives SplashActivity's routing under Robolectric and checks which activity it starts next. The
 * passGates helper presets the two stored flags, the invitation gate and the guide-seen mark.
 * routeFromSplash launches the splash, advances the main looper and reads the next started
 * activity. Each test sets the flags before routing, because the route depends on them.
 * Robolectric resets the application between tests, so stored values do not carry over.
 */
package com.garvomex.mengqu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * Grants the phone permission up front, so this path does not wait on a permission answer; the
     * denied case has its own test.
     */
    private Intent routeFromSplash(Intent launch) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Advances main-looper time by one second so posted or delayed routing runs. The next line
        // returns null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The invitation flag is always set true. first_open carries guideSeen: false makes the splash
     * route to GuideActivity, as firstOpenShowsTheGuide shows.
     */
    private void passGates(boolean guideSeen) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.putAppInvitationCode(app, "app_invitation", true);
        SPUtils.putFirstStartUp(app, "first_open", guideSeen);
    }

    @Test
    public void plainLaunchReachesMainActivityWithItsBottomBar() {
        passGates(true);
        Intent next = routeFromSplash(new Intent());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        // Expects five tabs with the second one (index 1) selected at start.
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void deniedPhonePermissionStillReachesMainActivity() {
        passGates(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        // Request code 1001 with a DENIED result stands in for the user refusing the system
        // dialog.
        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares the full ComponentName, package included, not just the class name.
        assertEquals(new ComponentName(splash, MainActivity.class), next.getComponent());
    }

    @Test
    public void withoutInvitationTheGateOpensInviteUserActivity() {
        // No passGates call, so the invitation flag is absent and the gate comes first.
        Intent next = routeFromSplash(new Intent());
        assertEquals(InviteUserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstOpenShowsTheGuide() {
        passGates(false);
        Intent next = routeFromSplash(new Intent());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkHandsItsKindAndIdToMainActivity() {
        passGates(true);
        // The link carries ugcId=42 and userId=7. Only the type and ugcId extras are checked, and
        // ugcId arrives as the string "42".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/x?ugcId=42&userId=7"));
        Intent next = routeFromSplash(link);
        assertEquals("momentDetailActivity", next.getStringExtra("type"));
        assertEquals("42", next.getStringExtra("ugcId"));
    }
}
