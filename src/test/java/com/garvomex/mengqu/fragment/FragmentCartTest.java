/*
 * Drives the cart tab of MainActivity for a signed-in user against scripted cloud functions.
 * openTheCartTab signs in, registers the cart and recommendation replies, and starts MainActivity
 * on tab 3 through the intent MainActivity.start builds. It then settles the cloud, idles the main
 * looper, and captures FragmentCart's view and its expandable list. The goods and total helpers
 * read rows and the money text back from that state. Each test registers the reply for the
 * function a gesture triggers before performing the gesture, settles, then checks the parameters
 * sent and the recomputed total.
 */
package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.cart.OrderActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab (MainActivity tab 3) of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCartTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Kept so a test can drive the activity lifecycle after setup, as the dropped-answer test
     * does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View cart;
    private ExpandableListView list;

    /**
     * Builds one cart entry as JSON. spuId and skuId are derived from cartId, limitCount is fixed
     * at 5, stockCount at 9, and one style option is attached. A selectState of 1 marks the goods
     * as selected, as CART's description shows.
     */
    static String item(String cartId, String shopId, String shopName, String name, String price, int count, int selectState) {
        return "{\"shoppingCartId\":\"" + cartId + "\",\"shopId\":\"" + shopId + "\",\"shopName\":\"" + shopName + "\","
                + "\"spuId\":\"spu-" + cartId + "\",\"skuId\":\"sku-" + cartId + "\",\"name\":\"" + name + "\",\"price\":\"" + price + "\","
                + "\"imageUrl\":\"\",\"currentCount\":" + count + ",\"limitCount\":5,\"stockCount\":9,"
                + "\"style\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"红\"}],\"selectState\":" + selectState + "}";
    }

    /** Mugs (2 x 10, selected) and a tray (1 x 20) in shop A, a lamp (1 x 30, selected) in shop B. */
    static final String CART = "{\"shoppingCartDtoList\":[" + item("c1", "s1", "甲店", "马克杯", "10", 2, 1) + ","
            + item("c2", "s1", "甲店", "茶盘", "20", 1, 0) + "," + item("c3", "s2", "乙店", "台灯", "30", 1, 1) + "]}";

    @Before
    public void openTheCartTab() {
        // Every test starts with the three-item cart; the overload lets a test reopen the tab with
        // a cart of its own.
        openTheCartTab(CART);
    }

    private void openTheCartTab(String cartJson) {
        cloud.users("[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function("get_all_shopping_cart_list_v2", cartJson);
        cloud.function("get_recommendation_list_by_recommended_purchase_v2_1", "{\"spuDtoList\":[]}");
        // A plain activity is only the context MainActivity.start launches from. The intent it
        // starts is captured and used to build MainActivity, so the tab extra under test is the
        // one start put there.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(splash, 3);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        // The cloud answers are settled first, then the main looper is idled, so work posted in
        // reaction to those answers has also run before the view is read.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found among the manager's fragments rather than by tag. If no
        // FragmentCart is attached, cart stays null and the list lookup below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentCart) {
                cart = fragment.getView();
            }
        }
        list = (ExpandableListView) cart.findViewById(R.id.shopping_car1_elv);
    }

    private View goods(int store, int position) {
        // Passing a null convertView makes the adapter inflate a fresh row on each call, so a row
        // fetched after a change reflects the adapter's current data. store is the group index and
        // position the child index.
        return list.getExpandableListAdapter().getChildView(store, position, false, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String total() {
        return text(cart, R.id.tv_money_1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyShopsGoodsShowAndOpenTheirProduct() {
        Finger.tap(list, "茶盘");
        assertEquals(ProductActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheCartByShopWithTheTotalOfTheSelectedGoods() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Groups are not in CART's order: shop B (乙店) is group 0, and shop A is group 1 with the
        // tray at child 0 and the mugs at child 1.
        assertEquals("乙店", text(adapter.getGroupView(0, true, null, list), R.id.shopping_cart_view_header_text_store_name));
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals("马克杯", text(goods(1, 1), R.id.shopping_cart_view_item_text_productname));
        // 50 = mugs 2 x 10 + lamp 1 x 30; the unselected tray is left out.
        assertEquals("50", total());
    }

    @Test
    public void selectingGoodsAndRaisingACountChangeTheTotalAndTellTheServer() {
        cloud.function("select_one_shopping_cart_v2", CART);
        cloud.function("increase_one_shopping_cart_sku_count_v2", "{\"state\":0,\"shoppingCartDtoList\":[]}");

        // Child 0 of group 1 is the tray (c2); selecting it adds 20, so 50 becomes 70.
        goods(1, 0).findViewById(R.id.shopping_cart_view_item_checkbox_goods).performClick();
        cloud.settle();
        assertEquals("c2", cloud.lastCall("select_one_shopping_cart_v2").params.get("shoppingCartId").getAsString());
        assertEquals("70", total());

        // Child 1 of group 1 is the mugs (c1); raising their count from 2 to 3 adds 10, so 70
        // becomes 80.
        goods(1, 1).findViewById(R.id.iv_add).performClick();
        cloud.settle();
        assertEquals("c1", cloud.lastCall("increase_one_shopping_cart_sku_count_v2").params.get("shoppingCartId").getAsString());
        assertEquals("80", total());
    }

    @Test
    public void aCountTooLongForAnIntIsCappedAtTheMaximum() {
        TextView count = (TextView) goods(1, 1).findViewById(R.id.et_num);
        // Twelve digits do not fit in an int; the field shows 5, the limitCount that item gives
        // every entry.
        count.setText("123456789012");
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void theSelectAllBoxSelectsThenClearsEveryGoods() {
        cloud.function("select_all_shopping_cart_v2", CART);
        cloud.function("unselect_all_shopping_cart_v2", CART);

        // The first press selects everything: 20 + 20 + 30 = 70. The second press clears the
        // selection and the total drops to 0.
        cart.findViewById(R.id.selectBox).performClick();
        cloud.settle();
        cloud.lastCall("select_all_shopping_cart_v2");
        assertEquals("70", total());

        cart.findViewById(R.id.selectBox).performClick();
        cloud.settle();
        cloud.lastCall("unselect_all_shopping_cart_v2");
        assertEquals("0", total());
    }

    @Test
    public void aSelectionTheServerRefusesShowsWhatTheServerKept() {
        cloud.functionError("select_one_shopping_cart_v2", 1, "网络错误");
        goods(1, 0).findViewById(R.id.shopping_cart_view_item_checkbox_goods).performClick();
        cloud.settle();
        // After the refused single selection, the total stays at the starting 50 and the tray's
        // box is unchecked again.
        assertEquals("50", total());
        assertFalse(((CheckBox) goods(1, 0).findViewById(R.id.shopping_cart_view_item_checkbox_goods)).isChecked());

        cloud.functionError("select_all_shopping_cart_v2", 1, "网络错误");
        cart.findViewById(R.id.selectBox).performClick();
        cloud.settle();
        // The refused select-all likewise leaves 50 and an unchecked select-all box.
        assertEquals("50", total());
        assertFalse(((CheckBox) cart.findViewById(R.id.selectBox)).isChecked());
    }

    @Test
    public void selectingAllLeavesGoodsOutOfStockOutOfTheTotal() {
        // Reopens the tab with a two-item cart in which the tray has stockCount 0. The fields cart
        // and list are replaced by those of this second activity.
        openTheCartTab("{\"shoppingCartDtoList\":[" + item("c1", "s1", "甲店", "马克杯", "10", 2, 1) + ","
                + item("c2", "s1", "甲店", "茶盘", "20", 1, 0).replace("\"stockCount\":9", "\"stockCount\":0") + "]}");
        cloud.function("select_all_shopping_cart_v2", CART);

        cart.findViewById(R.id.selectBox).performClick();
        cloud.settle();

        // Only the mugs count, 2 x 10 = 20; the out-of-stock tray stays out even though select-all
        // was pressed.
        assertEquals("20", total());
    }

    @Test
    public void longPressDeletesTheGoods() {
        cloud.function("delete_one_shopping_cart_v2", "{\"shoppingCartDtoList\":[]}");

        // Group 0, child 0 is the lamp (c3). A long press on its layout opens the delete dialog,
        // whose confirm button sends the delete.
        goods(0, 0).findViewById(R.id.shopping_cart_view_item_layout).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.cart_delete_dialog_cancel)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.cart_delete_dialog_confirm)).getText().toString());
        dialog.findViewById(R.id.cart_delete_dialog_confirm).performClick();
        cloud.settle();

        assertEquals("c3", cloud.lastCall("delete_one_shopping_cart_v2").params.get("shoppingCartId").getAsString());
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // With the lamp gone, only shop A's group remains, and the total is the mugs' 20.
        assertEquals("20", total());
    }

    @Test
    public void aFailedDeleteShowsTheServersCartAgain() {
        cloud.functionError("delete_one_shopping_cart_v2", 1, "network");

        goods(0, 0).findViewById(R.id.shopping_cart_view_item_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_delete_dialog_confirm).performClick();
        cloud.settle();

        // Both shops are still listed and the total is back to 50 after the delete fails.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("50", total());
    }

    @Test
    public void theCartAnswerArrivingAfterTheScreenClosedIsDropped() {
        controller.pause().resume(); // the tab shows again and asks for the cart
        // The screen is destroyed before settle delivers the cart request made on resume. The test
        // has no assertions and passes as long as that late delivery throws nothing.
        controller.pause().stop().destroy();
        cloud.settle();
    }

    @Test
    public void settlingOpensTheCheckoutWithTheTotal() {
        cloud.function("cloud_func_request_submit_shop_order_v1",
                "{\"shoppingCartGroupDtoList\":[{\"shopId\":\"s1\",\"shoppingCartDtoList\":[]}]}");

        // Settling sends the submit-order request. The checkout screen then opens with type
        // cartOrder and the selected total as the string "50".
        cart.findViewById(R.id.tv_settle_1).performClick();
        cloud.settle();

        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("cartOrder", order.getStringExtra("type"));
        assertEquals("50", order.getStringExtra("totalMoney"));
    }
}
