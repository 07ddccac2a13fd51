/*
 * Covers the coupon list screen, whose tabs each load coupons of one state through a single cloud
 * function. The same stubbed reply, one coupon uc1, answers every tab, so the expired tab also
 * shows uc1 and can delete it. statesAsked() reads the recorded calls in order to prove which
 * states were requested. The second test checks only the button that leads to the coupon centre.
 */
package com.garvomex.mengqu.activity.my.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My coupons: the 未使用 / 已使用 / 已过期 tabs, deleting an expired coupon, the way to the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void injectedClicksWork() {
        // Puts ButterKnife's click debounce back on so each test starts with clicks enabled.
        ButterKnifeClicks.reset();
    }

    /**
     * One coupon of value 10, which the row shows as "10元", with the shop name the row shows too;
     * the time fields are seconds.
     */
    static final String ONE_COUPON = "{\"userCouponDtoList\":[{\"id\":\"uc1\",\"source\":0,\"value\":10,"
            + "\"startTime\":1533000000,\"endTime\":1536000000,\"description\":\"满100可用\",\"specifyShopName\":\"萌趣旗舰店\"}]}";

    private CouponActivity open() {
        cloud.function("cloud_func_get_one_state_user_coupon_list_v1", ONE_COUPON);
        // as FragmentMy's 优惠券 entry opens it
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        // The lists load after setup, so the cloud and the main looper are settled before any row
        // is looked up.
        settle();
        return activity;
    }

    /**
     * The cloud goes first so its replies are posted, then the looper runs them into the views; in
     * the other order the rows could still be empty.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the state parameter of each list request in the order the calls were made, so index
     * 0 is the first tab's load.
     */
    private List<Integer> statesAsked() {
        List<Integer> states = new ArrayList<>();
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            if (call.function.equals("cloud_func_get_one_state_user_coupon_list_v1")) {
                states.add(call.params.get("state").getAsInt());
            }
        }
        return states;
    }

    @Test
    public void eachTabAsksForItsStateAndAnExpiredCouponCanBeDeleted() {
        CouponActivity activity = open();
        assertEquals(Integer.valueOf(0), statesAsked().get(0));
        // couponRecyclerView_2 is the list of the first tab, state 0, loaded at start.
        View unused = ((RecyclerView) activity.findViewById(R.id.couponRecyclerView_2)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10元", ((TextView) unused.findViewById(R.id.tv_coupon_amount)).getText().toString());
        assertEquals("萌趣旗舰店", ((TextView) unused.findViewById(R.id.tv_coupon_shop)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        assertTrue(statesAsked().contains(1));
        assertTrue(statesAsked().contains(2));

        // couponRecyclerView is the expired tab's list, where deleting is offered.
        RecyclerView expired = (RecyclerView) activity.findViewById(R.id.couponRecyclerView);
        cloud.function("cloud_func_delete_user_coupon_v1", "true");
        // A long press on the coupon body opens the confirm dialog, whose confirm button sends the
        // delete.
        expired.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_total_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();

        assertEquals("uc1", cloud.lastCall("cloud_func_delete_user_coupon_v1").params.get("id").getAsString());
        // The deleted coupon leaves the adapter without another load, and an empty list shows the
        // empty layout kept two parents up.
        assertEquals(0, expired.getAdapter().getItemCount());
        assertEquals("已将优惠券从列表中删除", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ((View) expired.getParent().getParent()).findViewById(R.id.couponNullLayout).getVisibility());
    }

    @Test
    public void theCentreButtonOpensTheCouponCentre() {
        CouponActivity activity = open();
        activity.findViewById(R.id.coupon_goto_center).performClick();
        assertEquals(CouponCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
