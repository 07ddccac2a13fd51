/*
 * Tests the related-shop list of circle "c1" under Robolectric with stubbed cloud functions. open
 * stubs the list reply with two shops, s1 and s2, then starts the activity. removeFirst walks the
 * three taps of a removal: row 0's dismiss icon, the popup's remove entry, and the confirm button
 * of the latest dialog. One test stubs a successful removal and checks the request and the success
 * toast. The other stubs a server error and checks that its message is toasted while both rows
 * stay.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The brands related to a circle, and removing one's link. */
@RunWith(RobolectricTestRunner.class)
public class CircleRelatedShopActivityTest {
    /**
     * Both tests stub this function, once with success and once with error code 592, before
     * calling removeFirst.
     */
    private static final String REMOVE = "cloud_func_remove_related_shop_link_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private final Screen screen = new Screen(cloud);
    private RecyclerView list;

    private void open() {
        screen.signIn();
        // loginStatus is true and the two shops fill rows 0 and 1 in order, so row 0 is s1.
        cloud.function("cloud_func_related_shop_in_shop_circle_v_3_1_0", "{\"loginStatus\":true,\"shopUserDtoList\":["
                + "{\"id\":\"s1\",\"name\":\"Shop One\",\"createdAt\":1500000000},{\"id\":\"s2\",\"name\":\"Shop Two\",\"createdAt\":1500000000}]}");
        CircleRelatedShopActivity.start(screen.caller(), "c1");
        list = screen.open(CircleRelatedShopActivity.class).findViewById(R.id.relatedShopRecycler);
    }

    private void removeFirst() {
        screen.click(screen.row(list, 0).findViewById(R.id.dismiss_iv));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_related_shop_remove));
        // The request is only sent after this confirm tap; the assertions that follow read the
        // call made here.
        screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
    }

    @Test
    public void removesALinkAfterConfirming() {
        open();
        // The first page requested while opening is page 0.
        assertEquals(0, cloud.lastCall("cloud_func_related_shop_in_shop_circle_v_3_1_0").params.get("page").getAsInt());
        cloud.function(REMOVE, "true");

        removeFirst();

        JsonObject params = cloud.lastCall(REMOVE).params;
        // The removed link is identified by row 0's shop id, s1, together with the circle id
        // passed to start.
        assertEquals("s1", params.get("id").getAsString());
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("成功移除关联", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRemovalShowsTheServerMessageAndKeepsTheRow() {
        open();
        // With error code 592, the server's message text is what the toast must show, and the row
        // count must stay at 2.
        cloud.functionError(REMOVE, 592, "只有圈主可以移除");

        removeFirst();

        assertEquals("只有圈主可以移除", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
