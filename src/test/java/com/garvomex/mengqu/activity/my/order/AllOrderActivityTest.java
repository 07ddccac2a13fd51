/*
 * Covers the order list screen: the all tab, the waiting-to-ship logistics link, confirming
 * receipt on the to-receive tab, the to-review tab, and the retry after a failed load. open()
 * signs a fake user in, starts the activity with the tab extra and settles. order() builds one
 * order cell from an id, a state and a shop name. The tests then check the rows, the intents the
 * buttons start and the calls sent.
 */
package com.garvomex.mengqu.activity.my.order;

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
import com.garvomex.mengqu.activity.cart.PayTypeActivity;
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



/** My orders: the five state tabs, opening an order, paying one, confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** Clicks start as in a fresh process: ButterKnife's debounce on, DoubleClick with no last click. */
    @Before
    public void freshClickState() throws ReflectiveOperationException {
        // Static click state lasts across tests in one JVM, so both guards are reset before each
        // test.
        ButterKnifeClicks.reset();
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong on null writes the static field: 0 means no earlier click, so the first click of
        // a test is never taken as a double click.
        last.setLong(null, 0L);
    }

    /**
     * Each order has the same price, 59.9, which shows as "¥ 59.90", and the same product; only
     * the id, the state and the shop change.
     */
    static String order(String id, int state, String shop) {
        return "{\"orderId\":\"" + id + "\",\"orderState\":" + state + ",\"createTime\":1533700000,\"finalPrice\":59.9,"
                + "\"shopName\":\"" + shop + "\",\"spuName\":\"条纹T恤\",\"wantCode\":false,"
                + "\"skuImageUrlList\":[\"http://img.example/t.jpg\"],\"skuStyle\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"黑色\"}]}";
    }

    private AllOrderActivity open(String waitWhat) {
        // The lists are asked for as a signed-in user, so a user is created and logged in before
        // the activity starts.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // as FragmentMy's 订单 entry opens it ("0"); PayTypeActivity opens it on "2" after paying
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class);
        // The tab is chosen by this string extra: "0" opens the all tab, "1" the to-pay tab, "3"
        // the tab that loads state 2 and "4" the one that loads state 3.
        intent.putExtra("待什么", waitWhat);
        AllOrderActivity activity = Robolectric.buildActivity(AllOrderActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * True if any list request asked for the given order state, whatever the order of calls.
     */
    private boolean askedForState(int state) {
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            if (call.function.equals("get_one_state_order_list_v2") && call.params.get("orderState").getAsInt() == state) {
                return true;
            }
        }
        return false;
    }

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(AllOrderActivity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAllTabListsEveryOrderAndOpensOneOrPaysIt() {
        cloud.function("get_all_order_list_v2", "{\"orderCellDtoList\":[" + order("o1", 0, "萌趣旗舰店") + ","
                + order("o2", 4, "潮玩店") + "]}");
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[]}"); // the 待付款 tab beside it
        AllOrderActivity activity = open("0");
        cloud.lastCall("get_all_order_list_v2");

        // orderList_3 is the all tab's list; o1, with state 0, gets the to-pay layout.
        View toPay = row(activity, R.id.orderList_3, 0);
        assertEquals("萌趣旗舰店", text(toPay, R.id.tv_order_commission));
        assertEquals("¥ 59.90", text(toPay, R.id.adapter_my_order_pay_on_wait_pay_money));
        assertEquals("条纹T恤", text(toPay, R.id.tv_order_title));
        // o2, with state 4, is drawn with the completed-order layout, so its shop sits in a
        // different field.
        assertEquals("潮玩店", text(row(activity, R.id.orderList_3, 1), R.id.adapter_my_order_complete_commission));

        toPay.findViewById(R.id.detail_one).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o1", detail.getStringExtra("orderId"));
        // The state goes out as the string "0", not as an int.
        assertEquals("0", detail.getStringExtra("orderState"));

        toPay.findViewById(R.id.adapter_my_order_pay_on_complete_order_pay_btn).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // "oneId" tells the pay screen the order extra holds a single order.
        assertEquals("oneId", pay.getStringExtra("orderIdType"));
        assertEquals("o1", pay.getStringExtra("orderId"));
    }

    @Test
    public void aWaitingToShipOrderShowsItsOwnLogistics() {
        cloud.function("get_all_order_list_v2", "{\"orderCellDtoList\":[" + order("o5", 1, "萌趣旗舰店") + "]}");
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[]}");
        AllOrderActivity activity = open("0");

        row(activity, R.id.orderList_3, 0).findViewById(R.id.adapter_my_order_pay_on_delivered_on_logistics).performClick();
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackingLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        // The logistics page is built from the started intent, and its request must carry o5, the
        // order whose row was tapped.
        Robolectric.buildActivity(TrackingLogisticsActivity.class, logistics).setup();
        settle();
        assertEquals("o5", cloud.lastCall("get_order_logistics_info_v2").params.get("orderId").getAsString());
    }

    @Test
    public void theToReceiveTabConfirmsReceiptAndDropsTheOrder() {
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[" + order("o3", 2, "萌趣旗舰店") + "]}");
        AllOrderActivity activity = open("3");
        // The extra "3" selects pager item 3, which loads orders of state 2.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.ally_order_iew_pager)).getCurrentItem());
        assertTrue(askedForState(2));

        View order = row(activity, R.id.orderList_2, 0);
        assertEquals("萌趣旗舰店", text(order, R.id.shop_name));
        // The list is stubbed empty again before confirming, so any reload after the receipt finds
        // no orders.
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[]}");
        cloud.function("confirm_receive_order_product_v2", "true");
        order.findViewById(R.id.order_btn).performClick();
        // The receipt is only sent from the dialog's confirm button, not from the row button
        // itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_confirm).performClick();
        settle();

        assertEquals("o3", cloud.lastCall("confirm_receive_order_product_v2").params.get("orderId").getAsString());
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.orderList_2)).getAdapter().getItemCount());
    }

    @Test
    public void theToReviewTabOpensTheReviewOfAnOrder() {
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[" + order("o4", 3, "萌趣旗舰店") + "]}");
        AllOrderActivity activity = open("4");
        assertTrue(askedForState(3));

        row(activity, R.id.orderList, 0).findViewById(R.id.evaluate).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateProductActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("o4", review.getStringExtra("orderId"));
    }

    @Test
    public void aFailedLoadOffersARetryThatListsTheOrders() {
        // Every list request fails with code 1, so the to-pay tab opened by "1" ends on its retry
        // layout.
        cloud.functionError("get_one_state_order_list_v2", 1, "timeout");
        AllOrderActivity activity = open("1");
        // The retry and loading views are siblings of the list, so they are found through its
        // parent.
        View page = (View) activity.findViewById(R.id.fragment_wait_pay_xrv).getParent();
        View retry = page.findViewById(R.id.no_network_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_wait_pay_imageView_load_Ing).getVisibility());

        // The stub is replaced before the retry so the second load succeeds with one order.
        cloud.function("get_one_state_order_list_v2", "{\"orderCellDtoList\":[" + order("o1", 0, "萌趣旗舰店") + "]}");
        retry.performClick();
        settle();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.fragment_wait_pay_rv)).getAdapter().getItemCount());
    }
}
