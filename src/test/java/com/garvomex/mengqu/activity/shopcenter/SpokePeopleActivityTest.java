/*
 * Checks a shop's spokesman list. start() passes the shop id, and the first request asks for page
 * 0. A row shows the nickname, the follower count as 粉丝 and the post count as 发帖, and its follow
 * button sends the spokesman's id with flag 1 and relabels itself.
 * RelationCircleActivityTest.firstRow lays out the list so that row 0 can be read.
 */
package com.garvomex.mengqu.activity.shopcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 店铺代言人: the shop's spokesmen, each followed from its row. */
@RunWith(RobolectricTestRunner.class)
public class SpokePeopleActivityTest {
    static final String SPOKESMEN = "cloud_func_spokesman_in_shop_v_3_1_0";
    /**
     * This is the same follow function the shop page uses, so a spokesman is followed by an
     * ordinary user id.
     */
    static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsTheSpokesmenAndFollowsOne() {
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(SPOKESMEN, "{\"userDtoList\":[{\"id\":\"u2\",\"nickname\":\"Amy\",\"follower\":5,"
                + "\"numberOfUgc\":3,\"followed\":false}]}");
        cloud.function(FOLLOW, "true");
        Activity shop = Robolectric.setupActivity(Activity.class);
        SpokePeopleActivity.start(shop, "s1");
        SpokePeopleActivity spokesmen = Robolectric.buildActivity(SpokePeopleActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        cloud.settle();

        JsonObject params = cloud.lastCall(SPOKESMEN).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        View row = RelationCircleActivityTest.firstRow(spokesmen.findViewById(R.id.spoke_people_activity_rv));
        assertEquals("Amy", ((TextView) row.findViewById(R.id.nicknameView)).getText().toString());
        // follower 5 is shown as 粉丝:5, and numberOfUgc 3 as 发帖:3 on the next line.
        assertEquals("粉丝:5", ((TextView) row.findViewById(R.id.fansView)).getText().toString());
        assertEquals("发帖:3", ((TextView) row.findViewById(R.id.postsView)).getText().toString());

        row.findViewById(R.id.followButton).performClick();
        cloud.settle();
        params = cloud.lastCall(FOLLOW).params;
        assertEquals("u2", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        // The row is read again after the follow, so the label checked is the one the list shows
        // after the change.
        row = RelationCircleActivityTest.firstRow(spokesmen.findViewById(R.id.spoke_people_activity_rv));
        assertEquals("已关注", ((TextView) row.findViewById(R.id.followButton)).getText().toString());
    }
}
