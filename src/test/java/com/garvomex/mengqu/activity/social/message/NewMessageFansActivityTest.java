/*
 * Tests the fans screen with Robolectric. Each test answers the fans function and starts the
 * screen for user u1 in mode my from a plain activity, then builds it from the recorded intent and
 * settles. The tests check the request's page and orderControlFlag, the follow-back call and the
 * button text that follows it, and the sort switch. After the switch orderControlFlag goes from 1
 * to 2, and it stays 2 for a further page. Before each test, the static lastClickTime in
 * DoubleClick is reset to 0 by reflection.
 */
package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.utils.DoubleClick;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** My fans: the list is loaded by time order, a fan can be followed back, the sort switches order. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageFansActivityTest {
    private static final String FANS = "cloud_func_display_follower_in_user_v_3_0";
    private static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** DoubleClick starts as in a fresh process, with no last click. */
    @Before
    public void freshClickState() throws ReflectiveOperationException {
        // The field is static, so setLong takes null as its target; without the reset it would
        // keep the value an earlier test in the same process left.
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Lays out at a fixed 480 by 4000 so that position 0 is bound, and looks the row up afresh on
     * every call.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listsFansAndFollowsOneBack() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(FANS, "{\"userDtoList\":[{\"id\":\"u7\",\"nickname\":\"Ann\",\"friend\":false}]}");
        cloud.function(FOLLOW, "true");

        NewMessageFansActivity.start("u1", Robolectric.buildActivity(Activity.class).setup().get(), "my");
        NewMessageFansActivity activity = Robolectric.buildActivity(NewMessageFansActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        assertEquals("u1", cloud.lastCall(FANS).params.get("id").getAsString());
        assertEquals(0, cloud.lastCall(FANS).params.get("page").getAsInt());
        // A fresh open asks for page 0 with orderControlFlag 1; the sort tests expect 2 after the
        // switch.
        assertEquals(1, cloud.lastCall(FANS).params.get("orderControlFlag").getAsInt());
        assertEquals("我的粉丝", activity.tvTitleBarCenter.getText().toString());
        View row = row(activity.fansRecyclerView);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.user_center_append_new_content_item_name)).getText().toString());
        TextView action = row.findViewById(R.id.user_center_append_new_content_item_action_button);
        assertEquals("关注", action.getText().toString());

        // Following back must send userId u7 with flag 1; afterwards the row is fetched again
        // through row() instead of reusing the earlier view.
        action.performClick();
        settle();

        assertEquals("u7", cloud.lastCall(FOLLOW).params.get("userId").getAsString());
        assertEquals(1, cloud.lastCall(FOLLOW).params.get("flag").getAsInt());
        assertEquals("互相关注", ((TextView) row(activity.fansRecyclerView)
                .findViewById(R.id.user_center_append_new_content_item_action_button)).getText().toString());
    }

    @Test
    public void sortSwitchAsksForMutualFriendsFirst() {
        // This test does not sign in; it checks only the request parameter and the sort label.
        cloud.function(FANS, "{\"userDtoList\":[{\"id\":\"u7\",\"nickname\":\"Ann\",\"friend\":true}]}");
        NewMessageFansActivity.start("u1", Robolectric.buildActivity(Activity.class).setup().get(), "my");
        NewMessageFansActivity activity = Robolectric.buildActivity(NewMessageFansActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        activity.sortLayout.performClick();
        settle();

        assertEquals(2, cloud.lastCall(FANS).params.get("orderControlFlag").getAsInt());
        assertEquals("互为好友排序中", activity.sortText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void loadingMoreAfterTheSortSwitchKeepsTheMutualFriendsOrder() {
        cloud.function(FANS, "{\"userDtoList\":[" + CloudRule.items("{\"id\":\"u#\",\"nickname\":\"Ann\",\"friend\":true}", 10) + "]}");
        NewMessageFansActivity.start("u1", Robolectric.buildActivity(Activity.class).setup().get(), "my");
        NewMessageFansActivity activity = Robolectric.buildActivity(NewMessageFansActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        // Here the sort is switched by tapping sortText, whereas the previous test clicks
        // sortLayout.
        Finger.tap(activity.sortText);
        settle();

        // Drags upward, at most 20 times, until page 1 has been asked for; the last call must then
        // still carry orderControlFlag 2.
        for (int drag = 0; cloud.pagesAsked(FANS, 1) == 0; drag++) {
            assertTrue("never loaded page 1", drag < 20);
            Finger.drag(activity.fansRecyclerView, 360, 1000, 300);
            settle();
        }
        assertEquals(2, cloud.lastCall(FANS).params.get("orderControlFlag").getAsInt());
    }
}
