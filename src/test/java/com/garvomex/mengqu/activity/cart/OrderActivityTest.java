/*
 * Drives OrderActivity under Robolectric against the cloud functions stubbed by CloudRule. Each
 * test registers the answer of the order-request function, then opens the screen with a type
 * extra, cartOrder or wishOrder. It settles the cloud and the main looper and then reads the
 * rendered views. Address and coupon picks come back through receiveResult followed by a
 * pause-to-resume cycle of the controller. Paying is checked through the parameters of the last
 * submit call and the PayTypeActivity intent started after it.
 */
package com.garvomex.mengqu.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.order.ChooseCouponActivity;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Checkout: the order of the selected cart goods or of a wish gift, its address, coupons and submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Stubs cloud functions by name and records each call with its parameters; every answer must
     * be registered before the screen asks for it, and settle delivers pending answers.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Receiver address a1 in the shape the order answer carries it; province, city and district
     * are nested objects holding only a name.
     */
    static final String ADDRESS = "{\"receiverAddressId\":\"a1\",\"receiverName\":\"张三\",\"receiverPhoneNumber\":\"13800000000\","
            + "\"addressDetail\":\"文一路1号\",\"province\":{\"name\":\"浙江\"},\"city\":{\"name\":\"杭州\"},\"district\":{\"name\":\"西湖\"}}";
    /**
     * One shop group with freight 6 and one cart line of 2 at price 25, so the goods come to 50
     * and the total with freight to 56.
     */
    static final String GROUP = "{\"shopId\":\"s1\",\"shopName\":\"甲店\",\"orderFreight\":6,\"shoppingCartDtoList\":"
            + "[{\"shoppingCartId\":\"c1\",\"skuId\":\"sku1\",\"spuId\":\"spu1\",\"name\":\"马克杯\",\"price\":\"25\",\"currentCount\":2}]}";
    /**
     * A coupon worth 5 with a threshold of 10, below GROUP's 50 of goods; choosing it takes the
     * shown total from 56 to 51.
     */
    static final String COUPON = "{\"id\":\"cp1\",\"value\":5,\"moneyThreshold\":10,\"specifySkuIdList\":[]}";

    /**
     * Kept from open so a test can run the activity through pause and resume after a result is
     * delivered.
     */
    private ActivityController<OrderActivity> controller;

    @Before
    public void clicksGetThrough() {
        // Clears the click state before each test, so the first click of one test is not held back
        // by a click from an earlier test.
        ButterKnifeClicks.reset();
    }

    /** Clicks an injected view and runs the main looper, so ButterKnife takes the next click. */
    private void click(OrderActivity order, int id) {
        order.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OrderActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtras(extras);
        // setup runs create, start, postCreate, resume and visible, so the order request has
        // already been made when it returns.
        controller = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        // The pending order request is answered first, and idling the looper afterwards lets the
        // answer's callbacks fill the views before the test reads them.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private OrderActivity openCartOrder(String address, String coupons) {
        // The address is spliced in as raw JSON, so passing the text null sends a JSON null
        // addressDto; coupons is the inside of the coupon array, empty for none, and
        // planetCoinsCount is fixed at 0.
        cloud.function("cloud_func_request_submit_shop_order_v1", "{\"addressDto\":" + address
                + ",\"shoppingCartGroupDtoList\":[" + GROUP + "],\"userCouponDtoList\":[" + coupons + "],\"planetCoinsCount\":0}");
        // totalMoney matches the 50 of goods in GROUP.
        return open(new Intent().putExtra("type", "cartOrder").putExtra("totalMoney", "50"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartOrderIsShownAndSubmittedToPayment() {
        OrderActivity order = openCartOrder(ADDRESS, "");
        assertEquals("张三", text(order, R.id.receiver_name));
        // GROUP's freight is shown as is, and the total below is 50 of goods plus this 6.
        assertEquals("6", text(order, R.id.order_activity_tv_total_order_freight));
        assertEquals("56", text(order, R.id.order_activity_total_money));
        // The submit answer is only registered once the screen has loaded, and it must be in place
        // before the pay click.
        cloud.function("cloud_func_submit_shop_order_v_3_1_0", "{\"state\":true,\"orderIdList\":[\"o1\"]}");

        click(order, R.id.order_activity_go_pay);
        cloud.settle();

        // The submit sends the address id taken from the loaded order.
        assertEquals("a1", cloud.lastCall("cloud_func_submit_shop_order_v_3_1_0").params.get("receiverAddressId").getAsString());
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the ids from the submit answer as a list.
        assertEquals("list", pay.getStringExtra("orderIdType"));
        assertEquals("o1", pay.getStringArrayListExtra("orderList").get(0));
    }

    @Test
    public void withoutAnAddressPayingAsksForOneAndAPickedAddressUpdatesTheOrder() {
        // A JSON null address loads the order with no receiver, which shows the add-address row.
        OrderActivity order = openCartOrder("null", "");
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_activity_add_address).getVisibility());

        click(order, R.id.order_activity_go_pay);
        // With no address the pay click stops at this toast; the loop at the end checks that no
        // submit function was reached.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        click(order, R.id.order_activity_add_address);
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("2", pick.getStringExtra("whereGo"));
        // After a pick the order is reloaded through the update function, not the first request,
        // so its answer is registered before the result is delivered.
        cloud.function("cloud_func_update_request_order_info_v1", "{\"addressDto\":" + ADDRESS
                + ",\"shoppingCartGroupDtoList\":[" + GROUP + "],\"userCouponDtoList\":[]}");
        // The picked address comes back under request code 1, carrying only its id.
        shadowOf(order).receiveResult(pick, 1, new Intent().putExtra("receiverAddressId", "a1"));
        // Bringing the screen back to resume, as happens when the picker closes, starts the reload
        // that settle then answers.
        controller.pause().stop().restart().start().resume();
        cloud.settle();

        assertEquals("a1", cloud.lastCall("cloud_func_update_request_order_info_v1").params.get("receiverAddressId").getAsString());
        assertEquals("张三", text(order, R.id.receiver_name));
        // All recorded calls, both loads included, are checked, so neither the pay click nor the
        // reload reached a submit function.
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            assertEquals(false, call.function.startsWith("cloud_func_submit"));
        }
    }

    @Test
    public void aChosenCouponLowersTheTotalAndIsSent() {
        OrderActivity order = openCartOrder(ADDRESS, COUPON);
        // Row 0 of the parent list is GROUP's shop, and its row holds the coupon entry.
        RecyclerView groups = (RecyclerView) order.findViewById(R.id.order_activity_parent_recycler_view);
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        // The one coupon in the answer is counted for this shop.
        assertEquals("可使用1张", ((TextView) group.findViewById(R.id.text_coupon_title)).getText().toString());

        group.findViewById(R.id.linear_coupon).performClick();
        Intent choose = shadowOf(order).getNextStartedActivity();
        assertEquals(ChooseCouponActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser's result comes back under request code 2 with the coupon id and position 0.
        shadowOf(order).receiveResult(choose, 2, new Intent().putExtra("couponId", "cp1").putExtra("couponPosition", 0));
        // back on the order screen it loads the order again and applies the chosen coupon
        controller.pause().stop().restart().start().resume();
        cloud.settle();

        // 56 less the coupon's 5.
        assertEquals("51", text(order, R.id.order_activity_total_money));
        cloud.function("cloud_func_submit_shop_order_v_3_1_0", "{\"state\":true,\"orderIdList\":[\"o1\"]}");
        click(order, R.id.order_activity_go_pay);
        cloud.settle();
        JsonObject params = cloud.lastCall("cloud_func_submit_shop_order_v_3_1_0").params;
        // The chosen coupon goes out as the first entry of couponIdList.
        assertEquals("cp1", params.get("couponIdList").getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void aCouponWithCoinsLeavesTheLeastToPay() {
        // The same answer openCartOrder would build with COUPON, except that the user holds 208
        // planet coins instead of 0.
        cloud.function("cloud_func_request_submit_shop_order_v1", "{\"addressDto\":" + ADDRESS
                + ",\"shoppingCartGroupDtoList\":[" + GROUP + "],\"userCouponDtoList\":[" + COUPON + "],\"planetCoinsCount\":208}");
        OrderActivity order = open(new Intent().putExtra("type", "cartOrder").putExtra("totalMoney", "50"));
        // Before any coupon is chosen the test expects 4 of the 56 to be left, so the coins cover
        // 52 here.
        assertEquals("4", text(order, R.id.order_activity_total_money));

        RecyclerView groups = (RecyclerView) order.findViewById(R.id.order_activity_parent_recycler_view);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_coupon).performClick();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 2, new Intent().putExtra("couponId", "cp1").putExtra("couponPosition", 0));
        controller.pause().stop().restart().start().resume();
        cloud.settle();

        // With the coupon the total is 51, which the coins cover in full, yet the test expects
        // 0.01 to be shown rather than 0.
        assertEquals("0.01", text(order, R.id.order_activity_total_money));
        cloud.function("cloud_func_submit_shop_order_v_3_1_0", "{\"state\":true,\"orderIdList\":[\"o1\"]}");
        click(order, R.id.order_activity_go_pay);
        cloud.settle();
        // The coupon-reduced 51 is sent as planetCoins, not the 208 held.
        assertEquals(51, cloud.lastCall("cloud_func_submit_shop_order_v_3_1_0").params.get("planetCoins").getAsDouble(), 0);
    }

    @Test
    public void aCouponChosenForAWishGiftOrderLowersItsTotal() {
        // Wish orders load through a different request function, whose answer also carries useeDto
        // and userDto beside the order data.
        cloud.function("cloud_func_request_submit_shop_order_v_3_0", "{\"addressDto\":" + ADDRESS
                + ",\"shoppingCartGroupDtoList\":[" + GROUP + "],\"userCouponDtoList\":[" + COUPON + "],"
                + "\"useeDto\":{\"name\":\"李四\",\"shopLogo\":{}},\"userDto\":{\"name\":\"王五\",\"shopLogo\":{}}}");
        // wishOrder needs wish_id; it is sent as the id of the order request.
        OrderActivity order = open(new Intent().putExtra("type", "wishOrder").putExtra("wish_id", "w1").putExtra("totalMoney", "50"));
        assertEquals("56", text(order, R.id.order_activity_total_money));

        RecyclerView groups = (RecyclerView) order.findViewById(R.id.order_activity_parent_recycler_view);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_coupon).performClick();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 2, new Intent().putExtra("couponId", "cp1").putExtra("couponPosition", 0));
        controller.pause().stop().restart().start().resume();
        // Only the main looper is idled here, whereas the cart coupon test also settles the cloud.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("51", text(order, R.id.order_activity_total_money));
    }

    @Test
    public void aWishGiftOrderShowsTheWisherAndIsSubmittedById() {
        cloud.function("cloud_func_request_submit_shop_order_v_3_0", "{\"addressDto\":" + ADDRESS
                + ",\"shoppingCartGroupDtoList\":[" + GROUP + "],\"userCouponDtoList\":[],"
                + "\"useeDto\":{\"name\":\"李四\",\"mobilePhoneNumber\":\"13900000000\",\"shopLogo\":{}},\"userDto\":{\"name\":\"王五\",\"shopLogo\":{}}}");
        OrderActivity order = open(new Intent().putExtra("type", "wishOrder").putExtra("wish_id", "w1").putExtra("totalMoney", "50"));

        assertEquals("w1", cloud.lastCall("cloud_func_request_submit_shop_order_v_3_0").params.get("id").getAsString());
        // The name from useeDto fills the wish order's address block.
        assertEquals("李四", text(order, R.id.wish_order_address_user_name));
        // Wish orders submit through the v_3_0 function, not the cart's v_3_1_0, and send the wish
        // id along with the address.
        cloud.function("cloud_func_submit_shop_order_v_3_0", "{\"state\":true,\"orderIdList\":[\"o2\"]}");

        click(order, R.id.order_activity_go_pay);
        cloud.settle();

        JsonObject params = cloud.lastCall("cloud_func_submit_shop_order_v_3_0").params;
        assertEquals("w1", params.get("id").getAsString());
        assertEquals("a1", params.get("receiverAddressId").getAsString());
        // The order id from the wish submit reaches the payment intent in the same way as in the
        // cart test.
        assertEquals("o2", shadowOf(order).getNextStartedActivity().getStringArrayListExtra("orderList").get(0));
    }
}
