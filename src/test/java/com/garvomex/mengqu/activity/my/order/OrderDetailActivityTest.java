/*
 * Drives OrderDetailActivity under Robolectric against canned cloud-function replies, checking
 * what one order's screen shows and which action its state offers. Each test goes through open,
 * which registers the get_one_order_detail_v2 reply with the order state spliced in, builds the
 * activity with the same orderId and state extras, then settles the cloud calls and idles the main
 * looper so the reply is bound to the views before any assertion. The reply for an action is
 * registered before its click, because the click is what makes the call. The click-state reset
 * runs before every test so that no test starts with click state left by another.
 */
package com.garvomex.mengqu.activity.my.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.DoubleClick;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** One order's detail: what it shows, and cancel / delete / confirm receipt from it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** Clicks start as in a fresh process: ButterKnife's debounce on, DoubleClick with no last click. */
    @Before
    public void freshClickState() throws ReflectiveOperationException {
        // ButterKnife's debounce is reset first so a click from an earlier test in the same JVM
        // cannot leave it blocking this test's first click.
        ButterKnifeClicks.reset();
        // lastClickTime is static (it is written with a null receiver), so it keeps its value
        // across tests in one JVM. It is reached by name, so renaming the field makes every test
        // fail here with NoSuchFieldException.
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private OrderDetailActivity open(String state) {
        // state is concatenated without quotes, so callers must pass a numeric string such as "0";
        // the same string also goes into the intent as a String extra.
        cloud.function("get_one_order_detail_v2", "{\"orderDetailDto\":{\"orderId\":\"o1\",\"receiverName\":\"张三\","
                + "\"receiverPhoneNumber\":\"13800000000\",\"totalAddress\":\"浙江杭州西湖文一路1号\",\"orderState\":" + state + ","
                + "\"orderNumber\":2018001,\"createTime\":1533700000,\"finalPrice\":59.9,\"wantCode\":false},"
                + "\"orderSkuDtoList\":[{\"skuId\":\"k1\",\"spuId\":\"spu1\",\"name\":\"条纹T恤\",\"price\":59.9,\"count\":1,"
                + "\"style\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"黑色\"}]}]}");
        // as the order lists open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", "o1");
        intent.putExtra("orderState", state);
        // setup() takes the activity through create, start and resume, which sends the detail
        // request before the reply is settled below.
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Settling delivers the cloud reply; idling afterwards runs any UI work the reply posted
        // to the main looper, so swapping the two lines can leave the views unfilled.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderShowsItsDetailAndCanBeCancelled() {
        // State 0 is the unpaid case: its label is expected to be 待付款 and the pay panel is
        // expected to be visible.
        OrderDetailActivity activity = open("0");
        assertEquals("o1", cloud.lastCall("get_one_order_detail_v2").params.get("orderId").getAsString());
        assertEquals("2018001", text(activity, R.id.order_detail_activity_order_number));
        assertEquals("张三", text(activity, R.id.order_detail_activity_tv_receiver_name));
        assertEquals("浙江杭州西湖文一路1号", text(activity, R.id.order_detail_activity_tv_receiver_total_address));
        assertEquals("未选择", text(activity, R.id.order_detail_activity_tv_pay_style));
        assertEquals("待付款", text(activity, R.id.order_detail_activity_tv_order_type));
        // The reply lists exactly one SKU, so the list adapter must hold one row.
        assertEquals(1, ((ListView) activity.findViewById(R.id.order_detail_activity_listView)).getAdapter().getCount());
        View payPanel = activity.findViewById(R.id.order_detail_activity_ll_wait_pay_need);
        assertEquals(View.VISIBLE, payPanel.getVisibility());

        cloud.function("request_cancel_order_v2", "true");
        activity.findViewById(R.id.order_detail_activity_tv_cancel_order).performClick();
        cloud.settle();

        assertEquals("o1", cloud.lastCall("request_cancel_order_v2").params.get("orderId").getAsString());
        // After a successful cancel, the unpaid-only panel must be hidden on the same screen
        // rather than by reopening it.
        assertEquals(View.GONE, payPanel.getVisibility());
    }

    @Test
    public void aCancelledOrderCanBeDeleted() {
        // State 5 is expected to show the cancelled label and offer delete.
        OrderDetailActivity activity = open("5");
        assertEquals("已取消", text(activity, R.id.order_detail_activity_tv_order_type));
        cloud.function("request_delete_order_v2", "true");
        activity.findViewById(R.id.order_detail_activity_delete_order_detail).performClick();
        cloud.settle();

        assertEquals("o1", cloud.lastCall("request_delete_order_v2").params.get("orderId").getAsString());
        // The expected toast is the literal reply body "true".
        assertEquals("true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShippedOrderConfirmsReceiptAfterTheDialog() {
        // State 2 is expected to show the awaiting-receipt panel whose button confirms receipt.
        OrderDetailActivity activity = open("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_detail_activity_ll_wait_get).getVisibility());
        cloud.function("confirm_receive_order_product_v2", "true");
        activity.findViewById(R.id.order_detail_activity_wait_get_true_get).performClick();
        // The receipt button only opens a confirmation dialog; the cloud call is made by the
        // dialog's confirm button, which is why settle comes after both clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_records_call_phone_other_confirm).performClick();
        cloud.settle();

        assertEquals("o1", cloud.lastCall("confirm_receive_order_product_v2").params.get("orderId").getAsString());
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
    }
}
