/*
 * Covers the coupon centre, where each coupon offered has a claim button. A shared opener stubs
 * one entry cc1 with 30 of 100 left, starts the activity, settles the cloud and the looper, and
 * returns the first row. The claim sends the entry's id; a true reply hides the button and a false
 * one keeps it.
 */
package com.garvomex.mengqu.activity.my.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/** The coupon centre: coupons being handed out, and claiming one. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private View openOnACouponBeingHandedOut() {
        // handed out from 1970 to 2100, 30 of 100 left, not yet claimed
        cloud.function("cloud_func_get_coupon_center_list_v1", "{\"couponCenterDtoList\":[{\"id\":\"cc1\","
                + "\"distributeStartTime\":0,\"distributeEndTime\":4102444800,\"isReceived\":0,\"sumCount\":100,\"remainCount\":30,"
                + "\"couponDto\":{\"id\":\"c1\",\"source\":2,\"value\":20,\"startTime\":0,\"endTime\":4102444800,"
                + "\"description\":\"满200可用\",\"specifyShopName\":\"萌趣旗舰店\"}}]}");
        CouponCenterActivity activity = Robolectric.buildActivity(CouponCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponCenterActivity.class)).setup().get();
        // The list arrives through the cloud, so it is settled and the looper idled before the row
        // lookup, which would otherwise find no holder.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.coupon_center_rv)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void claimingACouponSendsItsIdAndHidesTheButton() {
        View row = openOnACouponBeingHandedOut();
        assertEquals("20元", ((TextView) row.findViewById(R.id.tv_coupon_amount)).getText().toString());
        View claim = row.findViewById(R.id.bt_receive);
        // With 30 of 100 left the progress view is shown for the offer.
        assertEquals(View.VISIBLE, row.findViewById(R.id.has_progress_view).getVisibility());

        cloud.function("cloud_func_request_receive_coupon_v1", "true");
        claim.performClick();
        cloud.settle();

        // The entry id cc1 is sent, not the inner coupon's id c1.
        assertEquals("cc1", cloud.lastCall("cloud_func_request_receive_coupon_v1").params.get("id").getAsString());
        assertEquals("领券成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, claim.getVisibility());
    }

    @Test
    public void aRefusedClaimKeepsTheButton() {
        View row = openOnACouponBeingHandedOut();
        // A reply of false is a refusal: failure toast, button kept.
        cloud.function("cloud_func_request_receive_coupon_v1", "false");
        row.findViewById(R.id.bt_receive).performClick();
        cloud.settle();

        assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_receive).getVisibility());
    }
}
