/*
 * Checks the recharge screen against canned cloud replies. open registers the account reply,
 * starts the screen from a host and settles it. The tests then read the balances, or drive the
 * price row and the pay-type popup to place an order, or send pay-result broadcasts. popup()
 * always reads the application's latest popup window, so each lookup sees whatever the screen
 * showed last. How many account calls the rule recorded tells whether the balance was fetched
 * again.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 账户充值: balances and packages; a package is ordered from the cloud and paid outside the app. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCenterActivityTest {
    /**
     * Account function; its reply carries the point and mengbi balances and the list of packages.
     */
    static final String ACCOUNT = "cloud_func_display_top_up_in_recommendation_v_3_0";
    static final String ORDER = "cloud_func_top_up_in_recommendation_v_4_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Its one package, r1, costs price 6 for 60 mengbi, the same numbers the order test expects
     * back in its params.
     */
    private RechargeCenterActivity open() {
        cloud.function(ACCOUNT, "{\"userDto\":{\"point\":7,\"mengbi\":12.5},"
                + "\"mengbiDtoList\":[{\"id\":\"r1\",\"mengbi\":60,\"price\":6,\"point\":1}]}");
        Activity detail = Robolectric.setupActivity(Activity.class);
        RechargeCenterActivity.start(detail);
        RechargeCenterActivity recharge = Robolectric.buildActivity(RechargeCenterActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        return recharge;
    }

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The tall 4000-pixel layout gives every row a bound holder, so the lookup by position does
     * not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aPackageIsOrderedWithTheChosenPayment() {
        cloud.function(ORDER, "{\"app_id\":\"wx1\",\"prepay_id\":\"p1\"}");
        RechargeCenterActivity recharge = open();
        assertEquals("7", ((TextView) recharge.findViewById(R.id.integralText)).getText().toString());
        // A point balance of 7 is shown as is, while a mengbi balance of 12.5 is shown with two
        // decimals as 12.50.
        assertEquals("12.50", ((TextView) recharge.findViewById(R.id.mengBiCountText)).getText().toString());

        // Clicking the price opens the pay-type popup. Each following step calls popup() again, so
        // it always acts on the popup shown most recently.
        row(recharge.findViewById(R.id.rechargeRecyclerView), 0).findViewById(R.id.price_text).performClick();
        popup().findViewById(R.id.payTypePopupWechatPayContainer).performClick();
        popup().findViewById(R.id.payTypePopupChargeText).performClick();
        settle();

        JsonObject params = cloud.lastCall(ORDER).params;
        assertEquals("r1", params.get("id").getAsString());
        assertEquals(6.0, params.get("price").getAsDouble(), 0);
        assertEquals(60.0, params.get("mengbi").getAsDouble(), 0);
        // type "mix" and payMethod "wx" are not in the package data, so the screen adds them for
        // the payment choice made in the popup.
        assertEquals("mix", params.get("type").getAsString());
        assertEquals("wx", params.get("payMethod").getAsString());
        // WeChat is not installed here, so nothing is paid and the balance is not fetched again
        assertEquals(1, cloud.calls().stream().filter(c -> c.function.equals(ACCOUNT)).count());
    }

    @Test
    public void aCancelledPaymentSaysSoAndAPaidOneReloadsTheBalance() {
        RechargeCenterActivity recharge = open();

        // Status -2 shows the cancel title and leaves the account call count at one. Status 0 then
        // shows the success title and fetches the account again, making two.
        recharge.sendBroadcast(new Intent("wechat_pay_action").putExtra("wechat_pay_status", -2));
        settle();
        assertEquals("支付取消", ((TextView) popup().findViewById(R.id.popupInfoContentTitle)).getText().toString());
        assertEquals(1, cloud.calls().stream().filter(c -> c.function.equals(ACCOUNT)).count());

        recharge.sendBroadcast(new Intent("wechat_pay_action").putExtra("wechat_pay_status", 0));
        settle();
        assertEquals("支付成功", ((TextView) popup().findViewById(R.id.popupInfoContentTitle)).getText().toString());
        assertEquals(2, cloud.calls().stream().filter(c -> c.function.equals(ACCOUNT)).count());
    }
}
