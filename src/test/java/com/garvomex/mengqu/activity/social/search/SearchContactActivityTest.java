/*
 * Tests the contact picker. It loads the followed users from a cloud function and lists them under
 * 我关注的人. A tap broadcasts the chosen user in a bundle and finishes the screen.
 */
package com.garvomex.mengqu.activity.social.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The composer's contact picker: followed users are listed and a pick is broadcast back. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactActivityTest {
    private static final String FOLLOWING = "cloud_func_display_following_in_user_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void picksAFollowedUser() {
        // One followed user, Ann, with id u7.
        cloud.function(FOLLOWING, "{\"userDtoList\":[{\"id\":\"u7\",\"nickname\":\"Ann\"}]}");

        SearchContactActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchContactActivity activity = Robolectric.buildActivity(SearchContactActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Delivers the reply, then runs the main looper so the list is filled.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        cloud.lastCall(FOLLOWING);
        assertEquals("我关注的人", activity.followingTitle.getText().toString());
        // The list binds rows only after measure and layout, so it is given an exact 480 by 4000
        // box first.
        activity.followUserList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.followUserList.layout(0, 0, 480, 4000);
        View row = activity.followUserList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());

        // The tap goes to the row's inner layout, not to the row itself.
        row.findViewById(R.id.contact_item_layout).performClick();

        // The pick is the most recent broadcast sent through the application.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent picked = sent.get(sent.size() - 1);
        assertEquals("receiver_new_moment_select_ugc_user", picked.getAction());
        // The user travels as a Serializable inside a bundle extra, under these two keys.
        UgcUser user = (UgcUser) picked.getBundleExtra("ugc_new_moment_bundle_ugc_user").getSerializable("ugc_new_moment_ugc_user");
        assertEquals("u7", user.getId());
        // The picker closes itself after the broadcast.
        assertTrue(activity.isFinishing());
    }
}
