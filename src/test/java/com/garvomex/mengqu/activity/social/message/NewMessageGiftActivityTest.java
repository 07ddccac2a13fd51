package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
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

    @Test
    public void listsMomentGifts() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(WISH, "{}");
        cloud.function(GIFTS, "{\"GiftDtoList\":[{\"id\":\"x1\",\"type\":\"gift\",\"ugcId\":\"g1\",\"createdTime\":1500000000,"
                + "\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"},\"gift\":[{\"name\":\"rose\",\"numberOfGift\":2}]}]}");

        NewMessageGiftActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageGiftActivity activity = Robolectric.buildActivity(NewMessageGiftActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        activity.tvDynamicGift.performClick();
        settle();

        assertEquals(0, cloud.lastCall(GIFTS).params.get("pageIndex").getAsInt());
        assertEquals(View.VISIBLE, activity.ivDynamicGift.getVisibility());
        RecyclerView list = activity.findViewById(R.id.fragment_dynamic_gift_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_first_gift_count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_second_gift_count).getVisibility());
    }
}
