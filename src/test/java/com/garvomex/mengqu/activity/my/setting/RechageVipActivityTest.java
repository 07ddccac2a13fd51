/*
 * Walks the VIP purchase flow on RechageVipActivity. Opening loads the VIP page from
 * cloud_func_vip_in_vip_v_3_1_0; tapping get-VIP loads prices into GetVipDialog, and confirming a
 * price shows a pay popup whose confirm sends the chosen price id and pay method. The outcome of
 * payment arrives as a wechat_pay_action broadcast: status 0 reloads the page, any failure only
 * toasts. The tests count cloud calls to tell those cases apart, since each page load adds one.
 */
package com.garvomex.mengqu.activity.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP: the VIP page from the cloud, choosing a price in GetVipDialog and asking to pay; payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechageVipActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private RechageVipActivity open() {
        // Two privileges, which the adapter count checks; the image fields are empty strings.
        cloud.function("cloud_func_vip_in_vip_v_3_1_0", "{\"id\":\"v1\",\"name\":\"萌趣会员\",\"avatar\":\"\",\"background\":\"\","
                + "\"viprank\":\"\",\"privilegeDtoList\":[{\"title\":\"专属标识\",\"image\":\"\",\"description\":\"d1\"},"
                + "{\"title\":\"每日礼包\",\"image\":\"\",\"description\":\"d2\"}]}");
        RechageVipActivity activity = Robolectric.buildActivity(RechageVipActivity.class).setup().get();
        cloud.settle();
        return activity;
    }

    /** Opens GetVipDialog, picks the second price and confirms; returns the pay popup. */
    private PopupWindow choosePrice(RechageVipActivity activity) {
        // Three prices; the second (p3, 3 months, total 36) is the one picked below.
        cloud.function("cloud_func_display_vip_in_vip_v_3_1_0", "{\"VipPriceDtoList\":["
                + "{\"id\":\"p1\",\"period\":1,\"price\":15,\"totalPrice\":15},"
                + "{\"id\":\"p3\",\"period\":3,\"price\":12,\"totalPrice\":36},"
                + "{\"id\":\"p12\",\"period\":12,\"price\":10,\"totalPrice\":120}]}");
        activity.findViewById(R.id.rechargeVip_getVipTv).performClick();
        cloud.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("会员标识", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // option_2 maps to the second list entry, so its period label is "3个月".
        assertEquals("3个月", ((TextView) dialog.findViewById(R.id.option_2_period)).getText().toString());
        dialog.findViewById(R.id.option_2).performClick();
        dialog.findViewById(R.id.vip_confirm).performClick();
        // The pay popup is not attached to the dialog, so it is fetched as the application's
        // latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void choosingAPriceAsksToPayForIt() {
        RechageVipActivity activity = open();
        assertEquals("萌趣会员", ((TextView) activity.findViewById(R.id.rechargeVip_getVipName)).getText().toString());
        RecyclerView privileges = (RecyclerView) activity.findViewById(R.id.rechargeVip_getVip_rv);
        assertEquals(2, privileges.getAdapter().getItemCount());

        PopupWindow pay = choosePrice(activity);
        // Registered before confirming payment, because that tap sends the buy request.
        cloud.function("cloud_func_buy_vip_in_vip_v_3_1_0", "{\"app_id\":\"wx1\",\"prepay_id\":\"pp1\"}");
        View content = pay.getContentView();
        Finger.tap(content, "微信支付");
        Finger.tap(content, "确认支付");
        cloud.settle();

        JsonObject sent = cloud.lastCall("cloud_func_buy_vip_in_vip_v_3_1_0").params;
        // Choosing WeChat pay is sent as payMethod "wx", and the chosen price is sent inside data
        // by its id.
        assertEquals("wx", sent.get("payMethod").getAsString());
        assertEquals("p3", sent.getAsJsonObject("data").get("id").getAsString());
        // The popup must close once the buy request has been answered.
        assertFalse(pay.isShowing());
    }

    @Test
    public void getVipStillOpensThePricesWhenThePageFailedToLoad() {
        // The page load fails, yet the get-VIP button must still open the price dialog and lead to
        // the pay popup.
        cloud.functionError("cloud_func_vip_in_vip_v_3_1_0", 1, "offline");
        RechageVipActivity activity = Robolectric.buildActivity(RechageVipActivity.class).setup().get();
        cloud.settle();
        assertTrue(choosePrice(activity).isShowing());
    }

    @Test
    public void unpaidAnswerKeepsTheVipPageAsItWas() {
        RechageVipActivity activity = open();
        // Status -1 must toast a failure and trigger no reload, so the only call is the initial
        // page load.
        activity.sendBroadcast(new Intent("wechat_pay_action").putExtra("wechat_pay_status", -1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cloud.calls().size());
    }

    @Test
    public void paidAnswerReloadsTheVipPage() {
        RechageVipActivity activity = open();
        // Status 0 reloads the page, so a second call must appear; settle is needed to deliver it.
        activity.sendBroadcast(new Intent("wechat_pay_action").putExtra("wechat_pay_status", 0));
        cloud.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cloud.calls().size());
    }
}
