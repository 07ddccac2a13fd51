/*
 * Checks a shop's related-circle list. start() passes the shop id, and the first request asks for
 * page 0. The row shows the circle's nickname and member count, and tapping join sends the circle
 * id with flag 1 and relabels the row. A user is registered and logged in through the rule before
 * the page opens. firstRow is also used by SpokePeopleActivityTest.
 */
package com.garvomex.mengqu.activity.shopcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

/** 关联圈子 of a shop: its circles, each joined or left from its row. */
@RunWith(RobolectricTestRunner.class)
public class RelationCircleActivityTest {
    static final String CIRCLES = "cloud_func_related_circle_in_shop_v_3_1_0";
    static final String JOIN = "cloud_func_to_be_member_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsTheShopCirclesAndJoinsOne() {
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // The row's name field is expected to show the nickname value, not the name value.
        cloud.function(CIRCLES, "{\"circleDtoList\":[{\"id\":\"c1\",\"nickname\":\"Cat club\",\"name\":\"cats only\","
                + "\"numberOfPeople\":12,\"joined\":false}]}");
        // The join function answers with a bare true.
        cloud.function(JOIN, "true");
        Activity shop = Robolectric.setupActivity(Activity.class);
        RelationCircleActivity.start(shop, "s1");
        RelationCircleActivity circles = Robolectric.buildActivity(RelationCircleActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        cloud.settle();

        JsonObject params = cloud.lastCall(CIRCLES).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        View row = firstRow(circles.findViewById(R.id.relationCircleActivityRv));
        assertEquals("Cat club", ((TextView) row.findViewById(R.id.nameText_2)).getText().toString());
        // numberOfPeople 12 is shown as 成员:12.
        assertEquals("成员:12", ((TextView) row.findViewById(R.id.description2_tv)).getText().toString());
        TextView join = row.findViewById(R.id.join_bt);
        assertEquals("加入", join.getText().toString());

        join.performClick();
        cloud.settle();
        params = cloud.lastCall(JOIN).params;
        assertEquals("c1", params.get("id").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        // The row is looked up again after the join instead of reusing the earlier view, so the
        // check reads what the list shows after the change.
        row = firstRow(circles.findViewById(R.id.relationCircleActivityRv));
        assertEquals("已加入", ((TextView) row.findViewById(R.id.join_bt)).getText().toString());
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. Forcing an exact 480
     * by 2000 layout binds position 0, so findViewHolderForAdapterPosition finds it instead of
     * returning null.
     */
    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
