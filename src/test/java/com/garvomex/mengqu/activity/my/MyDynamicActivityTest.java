/*
 * Checks 我的动态, the signed-in user's own moments, on a native-graphics 360 by 640 dp screen so that
 * drags scroll real layouts. openTenMoments seeds and logs in user me, stubs the moments function
 * with ten items, builds the page and settles. One test checks the title and the first request's
 * parameters, then drags until page 1 is requested and checks three more moments are added. The
 * other signs out first, drags until the refresh layout is loading and checks that no page 1 was
 * ever requested.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** 我的动态: the signed-in user's own moments, under the page's title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyDynamicActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** Signed in as "me", whose first page holds ten moments. */
    private MyDynamicActivity openTenMoments() {
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(NewUserCenterActivityTest.MOMENTS, NewUserCenterActivityTest.moments(10));
        MyDynamicActivity page = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class)).setup().get();
        cloud.settle();
        return page;
    }

    @Test
    public void opensTitledAndScrollsAndLoadsTheUsersMoments() {
        MyDynamicActivity page = openTenMoments();
        // Swapped in after the first page has loaded, so only the load-more request gets these
        // three moments.
        cloud.function(NewUserCenterActivityTest.MOMENTS, NewUserCenterActivityTest.moments(3));

        assertEquals("我的动态", ((TextView) page.findViewById(R.id.tvTitleBarCenter)).getText().toString());
        JsonObject params = cloud.lastCall(NewUserCenterActivityTest.MOMENTS).params;
        assertEquals("me", params.get("id").getAsString());
        // myHomepage is 1 when the page lists the signed-in user's own moments.
        assertEquals(1, params.get("myHomepage").getAsInt());
        RecyclerView list = page.findViewById(R.id.fragment_social_rv);
        // Drags up from y 1000 to 300 until the fake cloud has seen a page 1 request; after 30
        // drags the assertion fails, so a list that never loads more cannot loop forever.
        for (int drag = 0; cloud.pagesAsked(NewUserCenterActivityTest.MOMENTS, 1) == 0; drag++) {
            assertTrue("never loaded more", drag < 30);
            Finger.drag(list, 360, 1000, 300);
            cloud.settle();
        }
        // Lets delayed main-looper work run before the count is read: 10 first-page moments plus 3
        // loaded gives 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(13, list.getAdapter().getItemCount());
        // Position 12 is the last of the 13 moments.
        Finger.dragIntoView(list, 12);
    }

    @Test
    public void aPullUpAfterSigningOutAsksForNothing() {
        MyDynamicActivity page = openTenMoments();
        // Signing out after the first page means the pull-up below happens with no current user.
        AVUser.logOut();

        RecyclerView list = page.findViewById(R.id.fragment_social_rv);
        SmartRefreshLayout pulls = page.findViewById(R.id.smart_refresh_layout);
        // The loop ends on the refresh layout's Loading state, not on a request, since no request
        // is expected.
        for (int drag = 0; pulls.getState() != RefreshState.Loading; drag++) {
            assertTrue("never pulled up", drag < 30);
            Finger.drag(list, 360, 1000, 300);
        }
        // Gives any request the pull-up started the chance to reach the fake cloud before
        // counting.
        cloud.settle();
        assertEquals(0, cloud.pagesAsked(NewUserCenterActivityTest.MOMENTS, 1));
    }
}
