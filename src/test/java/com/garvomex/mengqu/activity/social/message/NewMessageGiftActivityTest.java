/*
 * Tests the received-gifts screen with Robolectric. Both tests answer the wish function with an
 * empty object and the gifts function with one row built by gift(), then select the moment-gift
 * tab by clicking tvDynamicGift. The first test checks the request's page index, the tab indicator
 * and the first row's name and gift counts. The second opens a reply on that row and pulls the
 * list down, so that page 0 is fetched again with a different first user. It then checks that the
 * reply still goes to the first user.
 */
package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.fragment.social.message.FragmentDynamicGift;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Gifts received: the moment-gift tab lists the gifts sent to the user's moments. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageGiftActivityTest {
    private static final String WISH = "cloud_func_display_unread_real_gift_msg_record_in_msg_v_3_0";
    private static final String GIFTS = "cloud_func_display_unread_virtual_gift_msg_record_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds a one-entry gift response whose entry id is x followed by the user id, with a single
     * gift in its list; the first test pairs this with a visible first count and a gone second
     * count.
     */
    private static String gift(String userId, String nickname) {
        return "{\"GiftDtoList\":[{\"id\":\"x" + userId + "\",\"type\":\"gift\",\"ugcId\":\"g1\",\"createdTime\":1500000000,"
                + "\"userDto\":{\"id\":\"" + userId + "\",\"nickname\":\"" + nickname + "\"},\"gift\":[{\"name\":\"rose\",\"numberOfGift\":2}]}]}";
    }

    /** The list's first row, laid out as the screen shows it. */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listsMomentGifts() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(WISH, "{}");
        cloud.function(GIFTS, gift("u7", "Ann"));

        NewMessageGiftActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageGiftActivity activity = Robolectric.buildActivity(NewMessageGiftActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        activity.tvDynamicGift.performClick();
        settle();

        assertEquals(0, cloud.lastCall(GIFTS).params.get("pageIndex").getAsInt());
        assertEquals(View.VISIBLE, activity.ivDynamicGift.getVisibility());
        RecyclerView list = activity.findViewById(R.id.fragment_dynamic_gift_recycler_view);
        View row = firstRow(list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_first_gift_count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_second_gift_count).getVisibility());
    }

    @Test
    public void aReplyOpenedBeforeARefreshGoesToTheUserItWasOpenedFor() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(WISH, "{}");
        cloud.function(GIFTS, gift("u7", "Ann"));
        cloud.function("cloud_func_reply_comment_in_msg_v_3_0", "true");
        // This test builds the activity directly, with no start intent, and reaches the list
        // through the FragmentDynamicGift view.
        NewMessageGiftActivity activity = Robolectric.buildActivity(NewMessageGiftActivity.class).setup().get();
        activity.tvDynamicGift.performClick();
        settle();
        View page = null;
        // Keeps the view of the last FragmentDynamicGift among the manager's fragments; if there
        // is none, page stays null and the next lookup throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof FragmentDynamicGift ? fragment.getView() : page;
        }
        RecyclerView list = page.findViewById(R.id.fragment_dynamic_gift_recycler_view);
        firstRow(list).findViewById(R.id.tv_reply).performClick();

        cloud.function(GIFTS, gift("u8", "Bob"));   // the list is pulled down and now starts with Bob
        View pull = page.findViewById(R.id.fragment_dynamic_gift_smart_refresh_layout);
        // The gesture starts at y 100, moves down to 700 in two steps 10 ms apart and releases, a
        // pull-down on the refresh layout.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
        settle();
        // Two requests for page 0, the first load and the refresh, show that the pull took effect
        // before the reply is sent.
        assertEquals(2, cloud.pagesAsked(GIFTS, 0));
        ((EditText) page.findViewById(R.id.et_comment)).setText("thanks");
        page.findViewById(R.id.btn_send_comment).performClick();
        settle();

        // The reply must go to u7, the user it was opened for, even though the refreshed list now
        // starts with u8.
        assertEquals("u7", cloud.lastCall("cloud_func_reply_comment_in_msg_v_3_0").params.get("id").getAsString());
    }
}
