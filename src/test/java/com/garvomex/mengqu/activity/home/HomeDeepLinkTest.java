/*
 * Checks that MainActivity, built with a link's type extra plus an id extra, opens the matching
 * mall screen and passes the id on under that screen's own extra key. Each test starts
 * MainActivity directly, lets CloudRule and the main looper settle through HomeScreens, and then
 * reads the intents the application recorded as started.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Deep links SplashActivity hands to MainActivity that name the mall's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Takes the started intents in order and returns the first one aimed at any class other than
     * MainActivity, so a restart of MainActivity itself is passed over. If the queue runs out
     * first, the test fails and names the link type.
     */
    private Intent follow(String type, String key, String id) {
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", type).putExtra(key, id)).setup();
        HomeScreens.settle(cloud);
        Intent next;
        while ((next = HomeScreens.nextStarted()) != null) {
            if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return next;
            }
        }
        throw new AssertionError("no screen opened for " + type);
    }

    @Test
    public void discountLinkOpensTheFlashSale() {
        Intent next = follow("discount", "discountId", "discount1");
        assertEquals(FlashSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("discount1", next.getStringExtra("discount_id"));
    }

    @Test
    public void recreatingTheMainScreenDoesNotOpenTheLinkAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "discount").putExtra("discountId", "discount1")).setup();
        HomeScreens.settle(cloud);
        // Empties the started queue so that afterwards only what recreation opens is seen.
        while (HomeScreens.nextStarted() != null) {
        }
        // A null after recreation shows the link opens its screen once, not again each time the
        // activity is created.
        main.recreate();
        HomeScreens.settle(cloud);
        assertNull(HomeScreens.nextStarted());
    }

    @Test
    public void recommendationLinkOpensTheSpecialActivity() {
        Intent next = follow("subjectProductActivity", "recommendationId", "activity1");
        assertEquals(SubjectProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("activity1", next.getStringExtra("special_activity_id"));
    }
}
