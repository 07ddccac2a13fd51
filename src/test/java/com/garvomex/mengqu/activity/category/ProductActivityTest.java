/*
 * Checks ProductActivity against PRODUCT, a stubbed spu whose one colour property has an in-stock
 * red sku1 and a sold-out blue sku2. openProduct starts the page the way a list does and waits for
 * the detail load. The tests then read the shown sku and price, and add and remove a favourite for
 * a logged-in user. They also check the login redirect for a guest, a sku named by the caller, the
 * deep link from MainActivity, the shop page, and the QQ share that ends in the GetPriceDialog
 * draw.
 */
package com.garvomex.mengqu.activity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.view.GetPriceDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The product page: what it shows from the spu, and adding to / removing from favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** A spu in colours red (sku1, in stock) and blue (sku2, sold out). */
    public static final String PRODUCT = "{\"spuDetail\":{\"id\":\"spu1\",\"name\":\"马克杯\",\"briefDescription\":\"陶瓷杯\","
            + "\"imageUrlList\":[\"\"],\"state\":\"0\",\"shopId\":\"shop1\",\"shopType\":0,\"freight\":5,\"saleCount\":12,"
            + "\"commentCount\":0,\"collectionFlag\":false,"
            + "\"propertyOption\":[{\"PropertyId\":\"p1\",\"PropertyName\":\"颜色\",\"PropertyOption\":"
            + "[{\"OptionId\":\"o1\",\"OptionName\":\"红\"},{\"OptionId\":\"o2\",\"OptionName\":\"蓝\"}]}],"
            + "\"spec\":[{\"SpecName\":\"材质\",\"SpecContent\":\"陶瓷\"}]},"
            + "\"skuList\":[{\"id\":\"sku1\",\"price\":29.5,\"mainImageUrl\":\"\",\"stockCount\":10,\"limitCount\":5,"
            + "\"style\":[{\"PropertyId\":\"p1\",\"OptionId\":\"o1\"}]},"
            + "{\"id\":\"sku2\",\"price\":31,\"mainImageUrl\":\"\",\"stockCount\":0,\"limitCount\":5,"
            + "\"style\":[{\"PropertyId\":\"p1\",\"OptionId\":\"o2\"}]}],"
            + "\"brand\":{\"brandName\":\"萌趣小店\",\"brandImageUrl\":\"\",\"brandDescription\":\"好物\"},"
            + "\"serviceList\":[{\"name\":\"包邮\",\"briefDescription\":\"全国包邮\"}],"
            + "\"imageDescriptionList\":[],\"recommendationList\":[],\"couponCenterDtoList\":[]}";

    /**
     * A cloud user record that lets cloud.logIn succeed with this phone number and password.
     */
    public static final String USER = "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]";

    /** Opens the product page the way a product list does, and lets it load. */
    public static ProductActivity openProduct(CloudRule cloud) {
        // The detail answer is registered before start, so settle answers the request the page
        // makes while it is created.
        cloud.function("get_spu_detail_without_sku_id_v2_1", PRODUCT);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start builds the intent on the host; the test takes that intent and builds the real
        // activity from it.
        ProductActivity.start(list, "spu1");
        Intent started = shadowOf(list).getNextStartedActivity();
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, started).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return product;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSpuWithItsFirstAvailableSku() {
        ProductActivity product = openProduct(cloud);

        // The detail request asks for the spu id that was given to start.
        assertEquals("spu1", cloud.lastCall("get_spu_detail_without_sku_id_v2_1").params.get("spuId").getAsString());
        assertEquals("马克杯", text(product, R.id.product_activity_product_name));
        // sku1 is the first sku in stock, so its 29.5 sets the price, shown with two decimals.
        assertEquals("29.50", text(product, R.id.product_activity_product_price));
        // The chosen-options line for red, with the page's own spacing; compare the blue line,
        // which has its spaces after the name.
        assertEquals("  红", text(product, R.id.product_activity_textView_YiXuan_liebieShuxing));
        assertEquals("萌趣小店", text(product, R.id.product_activity_linearLayout_business_brandName));
        // freight 5 with the unit appended.
        assertEquals("5元", text(product, R.id.product_activity_linearLayout_yunfei_price));
        assertEquals(View.VISIBLE, product.findViewById(R.id.product_btm_action_addToCart_tv).getVisibility());
    }

    @Test
    public void favouriteIsAddedThenRemoved() {
        cloud.users(USER);
        cloud.logIn("13800000000", "pw");
        // When a user is logged in the page also loads the cart, which is stubbed here as empty.
        cloud.function("get_all_shopping_cart_list_v2", "{\"shoppingCartDtoList\":[]}");
        ProductActivity product = openProduct(cloud);
        // Both toggle answers are registered at once, because the two clicks follow each other.
        cloud.function("add_spu_to_user_collection_v2", "true");
        cloud.function("delete_spu_from_user_collection_v2", "true");

        // collectionFlag is false in PRODUCT, so the first click adds the favourite.
        product.findViewById(R.id.cart_product_img_collect).performClick();
        cloud.settle();
        assertEquals("spu1", cloud.lastCall("add_spu_to_user_collection_v2").params.get("spuId").getAsString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The second click removes it, so the page keeps track of the flag after the add succeeds.
        product.findViewById(R.id.cart_product_img_collect).performClick();
        cloud.settle();
        assertEquals("spu1", cloud.lastCall("delete_spu_from_user_collection_v2").params.get("spuId").getAsString());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToLogInBeforeAFavourite() {
        ProductActivity product = openProduct(cloud);

        // No user is logged in, so the favourite click opens the login page instead of calling the
        // cloud.
        product.findViewById(R.id.cart_product_img_collect).performClick();

        Intent login = shadowOf(product).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        // Only the detail load may appear among the calls, which shows the guest click reached no
        // collection function.
        for (cloudserver.CloudServer.Call call : cloud.calls()) {
            assertEquals("get_spu_detail_without_sku_id_v2_1", call.function);
        }
    }

    @Test
    public void aSkuNamedByTheCallerIsPreselected() {
        cloud.function("get_spu_detail_without_sku_id_v2_1", PRODUCT);
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithSku names sku2, which is sold out, and the page still shows it.
        ProductActivity.startWithSku(cart, "spu1", "sku2");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        cloud.settle();

        assertEquals("蓝  ", text(product, R.id.product_activity_textView_YiXuan_liebieShuxing));
        // 31 is shown without decimals, unlike 29.50 for sku1.
        assertEquals("31", text(product, R.id.product_activity_product_price));
    }

    @Test
    public void aProductDeepLinkOpensTheProduct() {
        // A deep link arrives at MainActivity with actionView set and type product, and
        // MainActivity passes spuId on to ProductActivity.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("actionView", true).putExtra("type", "product").putExtra("spuId", "spu9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("spu9", started.getStringExtra("spuId"));
    }

    @Test
    public void theShopRowOpensTheShopWithItsProducts() {
        ProductActivity product = openProduct(cloud);
        // The shop list is registered after the product has loaded, since only the shop page asks
        // for it.
        cloud.function("get_one_shop_spu_list_v2", "{\"spuDtoList\":[{\"spuId\":\"spu2\",\"name\":\"茶盘\",\"price\":20}]}");

        product.findViewById(R.id.product_activity_linearLayout_business).performClick();
        Intent started = shadowOf(product).getNextStartedActivity();
        // The shop row passes the shopId from the spu detail.
        assertEquals("shop1", started.getStringExtra("shopId"));
        BusinessShopActivity shop = Robolectric.buildActivity(BusinessShopActivity.class, started).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("shop1", cloud.lastCall("get_one_shop_spu_list_v2").params.get("shopId").getAsString());
        // The header shows PRODUCT's brand name, which the shop list answer does not carry.
        assertEquals("萌趣小店", text(shop, R.id.shop_detail_header_tv_brand_name));
        // The answer holds one spu, yet the adapter counts 2 items.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) shop.findViewById(R.id.business_shop_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aQqShareEndsInTheSharePrizeDraw() {
        ProductActivity product = openProduct(cloud);

        product.findViewById(R.id.activity_product_img_share).performClick();
        // The share menu is a PopupWindow, reached through the application's shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.product_activity_share_QQ).performClick();
        // After the QQ entry is clicked, idling runs the share callbacks that end in the toast and
        // the draw dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetPriceDialog);
    }

    @Test
    public void aDrawOnTheDayNumberOfAnEarlierDrawStillRuns() {
        cloud.users(USER);
        cloud.logIn("13800000000", "pw");
        cloud.function("get_all_shopping_cart_list_v2", "{\"shoppingCartDtoList\":[]}");
        // Calendar.MONTH is 0-based, which is why 1 is added below.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        SPUtils.putDayInt(RuntimeEnvironment.getApplication(), "share_day", day);
        // share_day holds today's day of the month, while share_date is the same month and day a
        // year earlier, packed as year × 10000 + month × 100 + day, so a month of 3 adds 300.
        SPUtils.putDayInt(RuntimeEnvironment.getApplication(), "share_date", (now.get(Calendar.YEAR) - 1) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + day);
        // spu1 is already listed as shared, yet the draw dialog is still expected.
        SPUtils.putSpuString(RuntimeEnvironment.getApplication(), "share_spu_id", "[\"spu1\"]");
        ProductActivity product = openProduct(cloud);

        product.findViewById(R.id.activity_product_img_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.product_activity_share_QQ).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof GetPriceDialog);
    }

    @Test
    public void aSkuNoLongerInTheSpuOpensItsFirstAvailableSku() {
        // sku9 is not in PRODUCT's skuList.
        cloud.function("get_spu_detail_without_sku_id_v2_1", PRODUCT);
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        ProductActivity.startWithSku(cart, "spu1", "sku9");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        cloud.settle();

        // So the page falls back to the in-stock red sku1 and its price.
        assertEquals("  红", text(product, R.id.product_activity_textView_YiXuan_liebieShuxing));
        assertEquals("29.50", text(product, R.id.product_activity_product_price));
    }
}
