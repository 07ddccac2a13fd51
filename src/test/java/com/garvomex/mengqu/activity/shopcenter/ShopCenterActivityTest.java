package com.garvomex.mengqu.activity.shopcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A shop's home page: its data, following it, its spokesmen and circles, and applying to be a spokesman. */
@RunWith(RobolectricTestRunner.class)
public class ShopCenterActivityTest {
    static final String SHOP = "cloud_func_shop_detail_spu_in_user_v_3_0";
    static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";
    static final String APPLY = "cloud_func_user_apply_to_be_the_face_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private ShopCenterActivity openShop() {
        ButterKnifeClicks.reset();
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(SHOP, "{\"id\":\"s1\",\"nickname\":\"Neko Shop\",\"follower\":3,\"following\":7,\"description\":\"cute\","
                + "\"numberOfUgc\":2,\"numberOfRelatedCircle\":1,\"followed\":false,"
                + "\"userDtoList\":[{\"id\":\"u2\"}],\"circleDtoList\":[{\"id\":\"c1\"}]}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        ShopCenterActivity.start(caller, "s1");
        ShopCenterActivity shop = Robolectric.buildActivity(ShopCenterActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        settle();
        return shop;
    }

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndFollowsIt() {
        ShopCenterActivity shop = openShop();

        JsonObject params = cloud.calls().get(0).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals("Neko Shop", text(shop, R.id.shop_center_activity_shop_name));
        assertEquals("关注:3", text(shop, R.id.shop_center_activity_follower));
        assertEquals("粉丝数:7", text(shop, R.id.shop_center_activity_following));
        SlidingTabLayout tabs = shop.findViewById(R.id.shop_center_activity_circle_st);
        assertEquals("动态(2)", tabs.getTitleView(0).getText().toString());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) shop.findViewById(R.id.shop_center_activity_circle_spokesman_rv))
                .getAdapter().getItemCount());
        assertEquals("关注", text(shop, R.id.shop_center_activity_shop_follow_click));

        cloud.function(FOLLOW, "true");
        cloud.function(SHOP, "{\"id\":\"s1\",\"nickname\":\"Neko Shop\",\"followed\":true}");
        shop.findViewById(R.id.shop_center_activity_shop_follow_click).performClick();
        settle();
        params = cloud.lastCall(FOLLOW).params;
        assertEquals("s1", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        assertEquals("已关注", text(shop, R.id.shop_center_activity_shop_follow_click));

        // the two lists open their own pages for the same shop
        shop.findViewById(R.id.shop_center_activity_relation_circle).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(RelationCircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("user_id"));
        settle();
        shop.findViewById(R.id.shop_center_activity_circle_spokesman).performClick();
        assertEquals(SpokePeopleActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appliesToBeTheShopSpokesman() {
        ShopCenterActivity shop = openShop();
        cloud.function(APPLY, "true");

        shop.findViewById(R.id.shop_center_activity_shop_menu_click).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.apply_shop_center).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.level_two).performClick();
        ((EditText) apply.findViewById(R.id.input_img)).setText("I love it");
        apply.findViewById(R.id.submit_img).performClick();
        settle();

        JsonObject params = cloud.lastCall(APPLY).params;
        assertEquals("s1", params.get("id").getAsString());
        assertEquals(6, params.get("period").getAsInt());
        assertEquals("I love it", params.get("text").getAsString());
        assertEquals(false, apply.isShowing());
    }
}
