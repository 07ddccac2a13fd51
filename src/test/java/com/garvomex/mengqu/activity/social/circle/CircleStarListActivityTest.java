/*
 * Checks the star list of circle "c1": one star record (built with
 * CircleMemberActivityTest.member) is listed, and tapping its follow button calls the follow
 * function for that user with flag 1, after which the button reads the followed label. Both stubs
 * are registered before the activity starts, because the list is requested while opening and the
 * follow call happens on the tap.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A circle's star list, reached from the detail header. */
@RunWith(RobolectricTestRunner.class)
public class CircleStarListActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private final Screen screen = new Screen(cloud);

    @Test
    public void listsTheStarsAndFollowsOne() {
        screen.signIn();
        cloud.function("cloud_func_star_user_in_circle_v_3_1_0", "{\"userDtoList\":["
                + CircleMemberActivityTest.member("u9", "Ann", 0, 0) + "]}");
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        CircleStarListActivity.start(screen.caller(), "c1");
        RecyclerView list = screen.open(CircleStarListActivity.class).findViewById(R.id.starListRecyclerView);

        assertEquals("c1", cloud.lastCall("cloud_func_star_user_in_circle_v_3_1_0").params.get("id").getAsString());
        TextView follow = screen.row(list, 0).findViewById(R.id.follow_tv);
        screen.click(follow);

        assertEquals("u9", cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("userId").getAsString());
        // A flag of 1 is what a follow tap sends from a not-yet-followed row.
        assertEquals(1, cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("flag").getAsInt());
        assertEquals("已关注", follow.getText().toString());
    }
}
