/*
 * Drives PayTypeActivity for two submitted orders and a value of 2.5, with the
 * pingpp_prepay_order_v3 cloud function stubbed. A channel is picked with its button, and Alipay
 * is used when none is picked. The confirm button then sends the prepay request. The payment
 * answer decides which AllOrderActivity page opens: WeChat answers come through
 * WXPayEntryActivity.onResp, and Alipay answers come on another thread that the test waits for. A
 * back press brings up a dialog that also leads to the orders.
 */
package com.garvomex.mengqu.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.AllOrderActivity;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Paying the submitted orders: the prepay request per channel, and where each payment answer leads. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void clicksGetThrough() {
        // Reset so that both the channel click and the confirm click right after it get through.
        ButterKnifeClicks.reset();
    }

    private PayTypeActivity openForOrders() {
        // Two order ids as a list plus a value of 2.5; the prepay request sends that value as
        // planetCoins.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeActivity.class)
                .putExtra("orderIdType", "list")
                .putStringArrayListExtra("orderList", new ArrayList<>(Arrays.asList("o1", "o2")))
                .putExtra("value", 2.5);
        return Robolectric.buildActivity(PayTypeActivity.class, intent).setup().get();
    }

    private void click(PayTypeActivity pay, int id) {
        pay.findViewById(id).performClick();
        // Idling between clicks lets ButterKnife accept the next one, since confirm follows the
        // channel pick straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatPayIsPreparedByTheServerAndAnUnpaidAnswerShowsTheUnpaidOrders() {
        // A WeChat prepay answer as an object with app id, partner id, prepay id, package, nonce,
        // timestamp and sign.
        cloud.function("pingpp_prepay_order_v3", "{\"app_id\":\"wx1\",\"partnerid\":\"p1\",\"prepay_id\":\"pre1\","
                + "\"package\":\"Sign=WXPay\",\"nonce_str\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}");
        PayTypeActivity pay = openForOrders();
        click(pay, R.id.pay_style_weixin);
        click(pay, R.id.pay_style_confirm);
        cloud.settle();

        JsonObject params = cloud.lastCall("pingpp_prepay_order_v3").params;
        assertEquals("wx", params.get("channel").getAsString());
        // Both order ids are sent in the order given, with o2 second.
        assertEquals("o2", params.get("idList").getAsJsonArray().get(1).getAsString());
        assertEquals(2.5, params.get("planetCoins").getAsDouble(), 0);

        // WeChat hands its answer to WXPayEntryActivity, which broadcasts it
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancelled code.
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();

        // A cancelled answer opens the orders with 待什么 set to 1 and finishes the payment screen.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("待什么"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidWeChatAnswerShowsThePaidOrders() {
        // No prepay is stubbed or requested here; the broadcast answer alone decides the next
        // screen.
        PayTypeActivity pay = openForOrders();
        PayResp paid = new PayResp();
        // 0 is the WeChat SDK's success code, and it leads to 待什么 2 instead of 1.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", shadowOf(pay).getNextStartedActivity().getStringExtra("待什么"));
    }

    @Test
    public void alipayIsTheDefaultChannelAndItsUnpaidAnswerShowsTheUnpaidOrders() {
        // The Alipay prepay answer is a bare JSON string rather than an object.
        cloud.function("pingpp_prepay_order_v3", "\"order-string\"");
        PayTypeActivity pay = openForOrders();
        // No channel button was clicked, so this confirm uses the default channel.
        click(pay, R.id.pay_style_confirm);
        cloud.settle();

        assertEquals("alipay", cloud.lastCall("pingpp_prepay_order_v3").params.get("channel").getAsString());
        // Alipay answers on its own thread; with no Alipay here the payment is not made
        cloud.await(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("待什么"));
    }

    @Test
    public void leavingThePaymentOffersTheUnpaidOrders() {
        PayTypeActivity pay = openForOrders();
        // A back press does not leave the screen at once; it raises the cancel-payment dialog.
        pay.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView seeOrders = (TextView) ask.findViewById(R.id.dialog_cancel_payment_see_order);
        assertEquals("取消", ((TextView) ask.findViewById(R.id.dialog_cancel_payment_cancel)).getText().toString());
        assertEquals("查看订单", seeOrders.getText().toString());

        seeOrders.performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), next.getComponent().getClassName());
        // The see-order choice leads to the same page as an unpaid answer.
        assertEquals("1", next.getStringExtra("待什么"));
    }
}
