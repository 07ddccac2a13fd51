/*
 * Tests the wish-gift popup using cloud answers that CloudRule fakes. open() registers an address
 * and a product detail, and fetches both through LeanCloudApi, as the profile screen does. It then
 * builds the popup with the chosen styles and a dismiss callback that records the SKU it is given.
 * The tests pick a colour, confirm, and check the parameters sent to the set-gift function, the
 * toast and the dismissal. DoubleClick's static timestamp is reset before each test so a confirm
 * tap is not swallowed.
 */
package com.garvomex.mengqu.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.utils.DoubleClick;
import com.avos.avoscloud.AVException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Wish-gift SKU: the product and address from the cloud, picking a style and setting it as the wish gift. */
@RunWith(RobolectricTestRunner.class)
public class WishGIftPopupWindowTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled by the detail callback during cloud.settle. It stays null if the call fails, and the
     * popup would then be built from nulls.
     */
    private Product product;
    private SetWishGift address;
    /**
     * Holds every SKU that the popup's dismiss callback receives, in order.
     */
    private final List<Sku> dismissedWith = new ArrayList<>();

    /**
     * Each SKU has stock 5 and limit 2. Its style holds only the color property.
     */
    private static String sku(String id, String optionId) {
        return "{\"id\":\"" + id + "\",\"price\":99,\"mainImageUrl\":\"\",\"stockCount\":5,\"limitCount\":2,"
                + "\"style\":[{\"PropertyId\":\"color\",\"OptionId\":\"" + optionId + "\"}]}";
    }

    private static String sku(String id, String colour, String size) {
        // The text "}]}" occurs only once, at the end of the style array, so replace adds a size
        // entry after the colour entry. For example, sku("k1","red","s") ends with the pairs
        // color/red and then size/s.
        return sku(id, colour).replace("}]}", "},{\"PropertyId\":\"size\",\"OptionId\":\"" + size + "\"}]}");
    }

    private static final String COLOURS = "{\"PropertyId\":\"color\",\"PropertyName\":\"颜色\",\"PropertyOption\":["
            + "{\"OptionId\":\"red\",\"OptionName\":\"红色\"},{\"OptionId\":\"blue\",\"OptionName\":\"蓝色\"}]}";

    private WishGIftPopupWindow open() {
        // There are two single-colour SKUs, k1 red and k2 blue, and red starts out chosen.
        return open(COLOURS, sku("k1", "red") + "," + sku("k2", "blue"), new SkuStyle("color", "red"));
    }

    /** Loads both the way FragmentMy does (address list, then the spu's styles) and opens the popup. */
    private WishGIftPopupWindow open(String properties, String skus, SkuStyle... chosen) {
        cloud.function("cloud_func_display_of_wish_gifts_in_address_v_3_1_0", "{\"addressCode\":true,\"addressDto\":{\"id\":\"a1\","
                + "\"receiverName\":\"张三\",\"phoneNumber\":\"13800000000\",\"addressProvince\":\"浙江\",\"addressCity\":\"杭州\","
                + "\"addressDistrict\":\"西湖\",\"addressDetail\":\"文一路1号\"}}");
        cloud.function("cloud_func_shop_details_in_product_v_3_0", "{\"spuDetail\":{\"id\":\"spu1\",\"name\":\"熊猫玩偶\","
                + "\"propertyOption\":[" + properties + "]},\"skuList\":[" + skus + "]}");
        LeanCloudApi.getWishGiftAddressList(new LeanCloudApi.OnGetWishGiftAddressListener() {
            @Override
            public void onSuccess(SetWishGift setWishGift) {
                address = setWishGift;
            }

            @Override
            public void onError(AVException e) {
            }
        });
        LeanCloudApi.getWishGiftSkuStyle("spu1", new LeanCloudApi.OnGetWishGiftSkuStyleListener() {
            @Override
            public void onSuccess(Product p) {
                product = p;
            }

            @Override
            public void onError(AVException e) {
            }
        });
        // Both LeanCloudApi calls finish here, so address and product are set before the popup is
        // built.
        cloud.settle();
        // The chosen styles are copied into an ArrayList because a list from Arrays.asList has a
        // fixed size.
        List<SkuStyle> styles = new ArrayList<>(java.util.Arrays.asList(chosen));
        WishGIftPopupWindow popup = new WishGIftPopupWindow(activity, product, product.getSkuList(), product.getSpuDetail(),
                styles, address, (selected, text, sku) -> dismissedWith.add(sku));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /** DoubleClick keeps its last accepted click in a static field: start each test as a fresh process would. */
    @Before
    public void freshClickGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so setLong takes null in place of an instance.
        last.setLong(null, 0);
    }

    private String text(WishGIftPopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void pickedStyleBecomesTheWishGift() {
        WishGIftPopupWindow popup = open();
        assertEquals("张三", text(popup, R.id.receiver_name_text));
        assertEquals("浙江杭州西湖文一路1号", text(popup, R.id.address_text));

        Finger.tap(popup.getContentView(), "蓝色");
        // The style label puts two spaces before the option name.
        assertEquals("  蓝色", text(popup, R.id.product_style_text));
        // The success answer is registered before confirm is tapped, so the set-gift call finds
        // it.
        cloud.function("cloud_func_set_gift_in_user_v_3_0", "true");
        Finger.tap(popup.getContentView(), "确定");
        cloud.settle();

        JsonObject sent = cloud.lastCall("cloud_func_set_gift_in_user_v_3_0").params;
        // The spu id goes out as "id", together with the SKU of the tapped colour and the loaded
        // address id.
        assertEquals("spu1", sent.get("id").getAsString());
        assertEquals("k2", sent.get("skuId").getAsString());
        assertEquals("a1", sent.get("addressId").getAsString());
        assertEquals("心愿礼物设置好了", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals("k2", dismissedWith.get(0).getId());
    }

    @Test
    public void refusedWishShowsTheServerMessage() {
        WishGIftPopupWindow popup = open();
        // A cloud error with code 600 carries the message that the toast must show unchanged.
        cloud.functionError("cloud_func_set_gift_in_user_v_3_0", 600, "心愿礼物最多三个");
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        cloud.settle();
        assertEquals("心愿礼物最多三个", ShadowToast.getTextOfLatestToast());
        // The dismiss callback still runs when the server refuses the wish.
        assertNotNull(dismissedWith.get(0));
    }

    @Test
    public void aColourWithoutTheChosenSizeTakesItsFirstSize() {
        String sizes = "{\"PropertyId\":\"size\",\"PropertyName\":\"尺码\",\"PropertyOption\":["
                + "{\"OptionId\":\"s\",\"OptionName\":\"小号\"},{\"OptionId\":\"l\",\"OptionName\":\"大号\"}]}";
        // The SKUs are red/小号 (k1), red/大号 (k2) and blue/小号 (k3), with red/大号 chosen. Blue has no
        // 大号, so tapping it falls back to 小号.
        WishGIftPopupWindow popup = open(COLOURS + "," + sizes, sku("k1", "red", "s") + "," + sku("k2", "red", "l") + "," + sku("k3", "blue", "s"),
                new SkuStyle("color", "red"), new SkuStyle("size", "l"));

        Finger.tap(popup.getContentView(), "蓝色");

        assertEquals("  蓝色  小号", text(popup, R.id.product_style_text));
    }
}
