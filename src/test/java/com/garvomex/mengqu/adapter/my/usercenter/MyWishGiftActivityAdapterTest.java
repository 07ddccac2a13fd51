/*
 * Tests the wish-gift list adapter on real rows. Each test loads one gift through LeanCloudApi
 * from a scripted cloud reply, as the my tab does, binds it in a RecyclerView and taps its
 * buttons. Row type 1 gives the owner's actions: delete with a confirm dialog, address change, and
 * logistics once the wish is achieved. Type 2, with another user signed in, shows a help button
 * that leads to an order. The delete listener counts successful deletes, and the static click
 * guard is reset before each test.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.OrderActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.DoubleClick;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Wish-gift rows: delete a wish, change its address, track an achieved one, or help another user to one. */
@RunWith(RobolectricTestRunner.class)
public class MyWishGiftActivityAdapterTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * A fresh host for each test, since JUnit makes a new instance per test; started activities
     * are read back from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Incremented by the adapter's delete listener; it stays 0 when a delete fails.
     */
    private int deleted;

    /**
     * One gift g1 owned by u1, with order o1 and product 熊猫玩偶; only the achieved flag varies.
     */
    private static String gift(boolean achieved) {
        return "{\"giftDtoList\":[{\"id\":\"g1\",\"createdTime\":1500000000,\"updatedAt\":1500000000,\"achieved\":" + achieved + ","
                + "\"orderId\":\"o1\",\"achiverId\":\"u2\",\"achiverImage\":\"\",\"userDto\":{\"id\":\"u1\"},"
                + "\"spuDto\":{\"spuId\":\"s1\",\"name\":\"熊猫玩偶\",\"price\":99},"
                + "\"address\":{\"receiverName\":\"张三\",\"mobilePhoneNumber\":\"13800000000\",\"address\":\"杭州\"}}]}";
    }

    /**
     * DoubleClick keeps its last click time in a static field, which outlives a single test;
     * setting it to 0 stops a click from an earlier test in the same JVM from affecting the first
     * click here.
     */
    @Before
    public void freshClickGuard() throws ReflectiveOperationException {
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Loads the list from the cloud as the my tab does and shows its first row with the given type. */
    private View row(String json, int type) {
        cloud.function("cloud_func_display_homepage_gift_info_in_user_v_3_0_1", json);
        // Filled by the success callback; on an error it stays empty and the row lookup below
        // fails.
        List<WishGift> gifts = new ArrayList<>();
        LeanCloudApi.getOtherUserGiftList("u1", 0, 1, new LeanCloudApi.OnGetOtherUserGiftListDataListener() {
            @Override
            public void onSuccess(List<WishGift> list) {
                gifts.addAll(list);
            }

            @Override
            public void onError(AVException e) {
            }
        });
        // Runs the success callback, so gifts holds the row before the adapter is built.
        cloud.settle();
        MyWishGiftActivityAdapter adapter = new MyWishGiftActivityAdapter(activity, gifts, type, "u1");
        adapter.setDeleteWishGiftListener(() -> deleted++);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measured with unspecified sizes, then laid out at 1080 by 1920 so the first holder is
        // bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void deletingAWishTellsTheList() {
        View row = row(gift(false), 1);
        assertEquals("熊猫玩偶", text(row, R.id.text_my_wish_gift_item_product_category_name));
        assertEquals("删除", text(row, R.id.text_my_wish_gift_action));

        cloud.function("cloud_func_delete_gift_in_user_v_3_0", "true");
        row.findViewById(R.id.text_my_wish_gift_action).performClick();
        // The action opens a confirm dialog, and its submit sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_issue_submit).performClick();
        cloud.settle();
        // The delete names gift g1, shows the success toast and notifies the listener once.
        assertEquals("g1", cloud.lastCall("cloud_func_delete_gift_in_user_v_3_0").params.get("id").getAsString());
        assertEquals("删除心愿成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, deleted);
    }

    @Test
    public void failedDeleteKeepsTheWish() {
        View row = row(gift(false), 1);
        // Registered after the row is built; the delete call itself is what fails.
        cloud.functionError("cloud_func_delete_gift_in_user_v_3_0", 1, "no");
        row.findViewById(R.id.text_my_wish_gift_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_issue_submit).performClick();
        cloud.settle();
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, deleted);
    }

    @Test
    public void wishAddressCanBeChanged() {
        // The cancel button changes the address: it opens the address list with whereGo "3" and
        // the wish id.
        row(gift(false), 1).findViewById(R.id.btn_my_wish_gift_cancel).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("whereGo"));
        assertEquals("g1", next.getStringExtra("wishId"));
    }

    @Test
    public void achievedWishShowsItsLogistics() {
        // Once the wish is achieved, the same action button tracks the order instead of deleting.
        View row = row(gift(true), 1);
        assertEquals("查看物流", text(row, R.id.text_my_wish_gift_action));
        row.findViewById(R.id.text_my_wish_gift_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackingLogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderId"));
    }

    @Test
    public void anotherUsersWishCanBeOrdered() {
        // Signed in as u9, who is not the owner u1.
        cloud.users("[{\"objectId\":\"u9\",\"username\":\"13900000000\",\"password\":\"pw\"}]");
        cloud.logIn("13900000000", "pw");
        View row = row(gift(false), 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_my_wish_gift_help).getVisibility());
        row.findViewById(R.id.btn_my_wish_gift_help).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // The order opens as a wish order for gift g1.
        assertEquals("wishOrder", next.getStringExtra("type"));
        assertEquals("g1", next.getStringExtra("wish_id"));
    }
}
