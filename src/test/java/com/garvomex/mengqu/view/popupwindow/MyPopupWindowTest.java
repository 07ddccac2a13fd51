/*
 * Drives the product page's SKU and quantity sheet through ProductActivity, with CloudRule
 * answering the cloud functions. Each test registers the function answers it needs before the
 * action that triggers them, then calls cloud.settle so the calls and their callbacks run.
 * openSheet taps the add-to-cart button and returns the popup that was shown last. The tests cover
 * a signed-in add, sold-out options, the count cap, option fallback across two properties, and a
 * guest cart kept in shared preferences.
 */
package com.garvomex.mengqu.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.CartActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.category.ProductActivityTest;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SKU and quantity sheet of the product page. */
@RunWith(RobolectricTestRunner.class)
public class MyPopupWindowTest {
    /**
     * Gives each test its own fake cloud, so no registered function or recorded call carries over
     * between tests.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Fails the test straight away if the tap did not show a MyPopupWindow. This keeps every later
     * lookup from running against some other popup.
     */
    private View openSheet(ProductActivity product) {
        product.findViewById(R.id.product_btm_action_addToCart_tv).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof MyPopupWindow && sheet.isShowing());
        return sheet.getContentView();
    }

    @Test
    public void signedInUserAddsTheChosenSkuAndCountToTheCart() {
        // The user is registered and logged in before the product opens, which sends the add to
        // the cloud rather than to the device.
        cloud.users(ProductActivityTest.USER);
        cloud.logIn("13800000000", "pw");
        // This is the cart the product page loads when it first opens: it is empty.
        cloud.function("get_all_shopping_cart_list_v2", "{\"shoppingCartDtoList\":[]}");
        ProductActivity product = ProductActivityTest.openProduct(cloud);
        cloud.function("add_sku_to_shopping_cart_v2", "{\"state\":0}");
        // Registered again after the page has opened, so the cart reload after the add returns one
        // entry. That entry is what makes the cart badge show 1.
        cloud.function("get_all_shopping_cart_list_v2", "{\"shoppingCartDtoList\":[{\"shoppingCartId\":\"cart1\","
                + "\"shopId\":\"shop1\",\"spuId\":\"spu1\",\"skuId\":\"sku1\",\"price\":\"29.5\",\"currentCount\":2}]}");

        View sheet = openSheet(product);
        // One tap on plus raises the count from 1 to 2, which is the count asserted in the call
        // parameters below.
        sheet.findViewById(R.id.plus).performClick();
        sheet.findViewById(R.id.btnAddToCart).performClick();
        // Runs the pending add call, its callback and the cart reload that follows it.
        cloud.settle();

        JsonObject params = cloud.lastCall("add_sku_to_shopping_cart_v2").params;
        assertEquals("spu1", params.get("spuId").getAsString());
        assertEquals("sku1", params.get("skuId").getAsString());
        assertEquals(2, params.get("count").getAsInt());
        assertEquals("在购物车等你呦！", ShadowToast.getTextOfLatestToast());
        // closing the sheet reloads the cart, whose size the cart icon shows
        assertEquals("1", ((TextView) product.findViewById(R.id.product_activity_cartCount)).getText().toString());
    }

    @Test
    public void aSoldOutOptionOffersCollectInsteadOfAdd() {
        ProductActivity product = ProductActivityTest.openProduct(cloud);
        View sheet = openSheet(product);
        ListView properties = (ListView) sheet.findViewById(R.id.propertyListView);
        // Passing a null convertView makes the adapter build a fresh row. Child 1 of that row
        // holds the property's option views.
        View row = properties.getAdapter().getView(0, null, properties);
        ViewGroup options = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertEquals("蓝", ((TextView) options.getChildAt(1)).getText().toString());

        options.getChildAt(1).performClick();

        // The style text puts two spaces before each chosen option name.
        assertEquals("  蓝", ((TextView) sheet.findViewById(R.id.txtStyle)).getText().toString());
        // Stock 0 for 蓝 is what swaps the add button for the sold-out button.
        assertEquals("0", ((TextView) sheet.findViewById(R.id.txtStock)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.btnAddToCart).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnSoldOut).getVisibility());
    }

    @Test
    public void aCountTooLongForAnIntIsCappedAtTheMaximum() {
        TextView count = (TextView) openSheet(ProductActivityTest.openProduct(cloud)).findViewById(R.id.txtCount);
        // Twelve digits is past Integer.MAX_VALUE (2147483647). The sheet answers with the
        // over-maximum toast instead of taking the number.
        count.setText("123456789012");
        assertEquals("超过最大可购买数量", ShadowToast.getTextOfLatestToast());
    }

    /** Taps an option of the sheet as shown now (the sheet rebuilds its rows after each tap). */
    private static void tapOption(View sheet, int property, int option) {
        // The list is read again on every call because the rows change after each tap. A row view
        // held from before a tap would be stale.
        ListView properties = (ListView) sheet.findViewById(R.id.propertyListView);
        View row = properties.getAdapter().getView(property, null, properties);
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(option).performClick();
    }

    /** Colours 粉/灰 by sizes 大/小: 粉大 (sku1), 粉小 (sku3) and a sold-out 灰大 (sku2); no 灰小. */
    private static final String TWO_PROPERTIES = ProductActivityTest.PRODUCT.substring(0, ProductActivityTest.PRODUCT.indexOf("\"propertyOption\""))
            + "\"propertyOption\":[{\"PropertyId\":\"p1\",\"PropertyName\":\"颜色\",\"PropertyOption\":"
            + "[{\"OptionId\":\"o1\",\"OptionName\":\"粉\"},{\"OptionId\":\"o2\",\"OptionName\":\"灰\"}]},"
            + "{\"PropertyId\":\"p2\",\"PropertyName\":\"尺寸\",\"PropertyOption\":"
            + "[{\"OptionId\":\"s2\",\"OptionName\":\"大\"},{\"OptionId\":\"s1\",\"OptionName\":\"小\"}]}]},"
            + "\"skuList\":[" + sku("sku1", "o1", "s2", 10) + "," + sku("sku3", "o1", "s1", 3) + "," + sku("sku2", "o2", "s2", 0) + "],"
            + ProductActivityTest.PRODUCT.substring(ProductActivityTest.PRODUCT.indexOf("\"brand\""));

    /**
     * Builds one SKU with price 30 and limit 5. Its style pairs property p1 with the colour and
     * property p2 with the size.
     */
    private static String sku(String id, String colour, String size, int stock) {
        return "{\"id\":\"" + id + "\",\"price\":30,\"mainImageUrl\":\"\",\"stockCount\":" + stock + ",\"limitCount\":5,"
                + "\"style\":[{\"PropertyId\":\"p1\",\"OptionId\":\"" + colour + "\"},{\"PropertyId\":\"p2\",\"OptionId\":\"" + size + "\"}]}";
    }

    @Test
    public void aColourWithoutTheChosenSizeTakesItsFirstSize() {
        // The product page loads its detail through this function, so the two-property product
        // replaces the default fixture.
        cloud.function("get_spu_detail_without_sku_id_v2_1", TWO_PROPERTIES);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ProductActivity.start(list, "spu1");
        // The activity is built from the intent that start() fired, so it receives the spu id the
        // same way it would on a device.
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        cloud.settle();
        View sheet = openSheet(product);

        // Taps 小 (property 1, option 1) while 粉 is selected, which picks 粉小 (sku3).
        tapOption(sheet, 1, 1);
        assertEquals("  粉  小", ((TextView) sheet.findViewById(R.id.txtStyle)).getText().toString());
        // Taps 灰 (property 0, option 1). There is no 灰小, so the size falls back to 大, and 灰大
        // (sku2) has stock 0.
        tapOption(sheet, 0, 1);

        assertEquals("  灰  大", ((TextView) sheet.findViewById(R.id.txtStyle)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnSoldOut).getVisibility());
    }

    @Test
    public void aGuestCartIsKeptOnTheDeviceAndShownInTheCart() {
        // The cart screen asks for recommendations, so an empty list is registered for it.
        cloud.function("get_recommendation_list_by_recommended_purchase_v2_1", "{\"spuDtoList\":[]}");
        ProductActivity product = ProductActivityTest.openProduct(cloud);
        View sheet = openSheet(product);
        sheet.findViewById(R.id.btnAddToCart).performClick();

        // With no one signed in, the add must not reach any add_sku cloud function.
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            assertFalse(call.function.startsWith("add_sku"));
        }
        // The guest cart is stored as JSON under the "cartList" key, and it must contain the added
        // SKU.
        assertTrue(SPUtils.getCartJson(product, "cartList").contains("sku1"));

        product.findViewById(R.id.cart_product_img).performClick();
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), started.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, started).setup().get();
        cloud.settle();
        // Settles the cloud calls first, then idles the looper so the cart list adapter has its
        // data before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.shopping_car1_elv);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View store = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("萌趣小店", ((TextView) store.findViewById(R.id.shopping_cart_view_header_text_store_name)).getText().toString());
        View goods = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("马克杯", ((TextView) goods.findViewById(R.id.shopping_cart_view_item_text_productname)).getText().toString());
        // The SKU text comes from the default product fixture's style, with the same two-space
        // prefix.
        assertEquals("  红", ((TextView) goods.findViewById(R.id.shopping_cart_view_item_text_sku)).getText().toString());
    }
}
