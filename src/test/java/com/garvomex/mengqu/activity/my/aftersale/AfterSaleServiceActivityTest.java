/*
 * Checks the after-sale entry screen and the list of items that can be sent back. When a user is
 * signed in, the apply entry starts ApplyAfterSaleActivity, and the test starts it by hand from
 * the recorded intent. That screen groups the reply by orderNumber into one row per order, each
 * with a nested item list, and an item's button starts SubmitApplyAfterSaleActivity with that item
 * as an extra. When no one is signed in, both entries start LoginNewActivity instead.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceChildBean;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 售后服务: the items that can go back, grouped by order, each opening its request form. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleServiceActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Resets ButterKnife's click debounce so the tests' performClick calls are not dropped as
     * repeats of an earlier test's clicks.
     */
    @Before
    public void injectedClicksWork() {
        ButterKnifeClicks.reset();
    }

    /**
     * One returnable item. Id, order number and name vary, while price 59.9, a maximum of 2 units,
     * the contact and a single 颜色 option 黑色 are fixed. orderNumber is written as a JSON number.
     */
    static String item(String id, long orderNumber, String name) {
        return "{\"afterSaleSupportId\":\"" + id + "\",\"orderNumber\":" + orderNumber + ",\"spuId\":\"spu1\","
                + "\"spuName\":\"" + name + "\",\"skuPrice\":59.9,\"maxRefundSkuCount\":2,\"contactName\":\"张三\","
                + "\"contactPhone\":\"13800000000\",\"skuStyle\":[{\"PropertyName\":\"颜色\",\"OptionName\":\"黑色\"}]}";
    }

    private AfterSaleServiceActivity open() {
        // as FragmentMy's 售后服务 entry opens it
        return Robolectric.buildActivity(AfterSaleServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AfterSaleServiceActivity.class)).setup().get();
    }

    /**
     * Takes a plain View and casts it, so it serves both the outer order list and a group's nested
     * item list.
     */
    private static View row(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void itemsAreGroupedByOrderAndOpenTheirRequestForm() {
        // One user record followed by a sign-in with its phone and password, so the entry opens
        // the apply list rather than the sign-in screen.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // as1 and as2 share order 2018001 and as3 is alone in 2018002, so two groups are expected.
        cloud.function("get_after_sale_support_list_v2", "{\"afterSaleSupportCellDtoList\":[" + item("as1", 2018001, "条纹T恤")
                + "," + item("as2", 2018001, "帆布鞋") + "," + item("as3", 2018002, "棒球帽") + "]}");
        AfterSaleServiceActivity service = open();
        service.findViewById(R.id.applyAfterSaleLayout).performClick();
        Intent next = shadowOf(service).getNextStartedActivity();
        // The recorded intent is used to start the next screen, so its request runs and settle
        // then finishes it.
        ApplyAfterSaleActivity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, next).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();

        View orders = apply.findViewById(R.id.applyAfterSaleRecyclerView);
        assertEquals(2, ((RecyclerView) orders).getAdapter().getItemCount());
        // The test expects order 2018001 at position 1, holding its two items with 帆布鞋 at item
        // position 0.
        View group = row(orders, 1);
        assertEquals("2018001", ((TextView) group.findViewById(R.id.item_product_rv_tv)).getText().toString());
        View items = group.findViewById(R.id.item_product_rv_child);
        assertEquals(2, ((RecyclerView) items).getAdapter().getItemCount());
        View shoes = row(items, 0);
        assertEquals("帆布鞋", ((TextView) shoes.findViewById(R.id.item_product_rv0_tv0)).getText().toString());
        // The style text is each option name followed by two spaces, so the single option 黑色 gives
        // "黑色  ".
        assertEquals("黑色  ", ((TextView) shoes.findViewById(R.id.item_product_rv0_tv1)).getText().toString());

        shoes.findViewById(R.id.item_product_rv0_btn).performClick();
        Intent form = shadowOf(apply).getNextStartedActivity();
        assertEquals(SubmitApplyAfterSaleActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the tapped item, as2, as a Serializable under childBean.
        assertEquals("as2", ((ApplyCustomServiceChildBean) form.getSerializableExtra("childBean")).getAfterSaleSupportId());
    }

    @Test
    public void signedOutBothEntriesAskToSignIn() {
        AfterSaleServiceActivity service = open();
        service.findViewById(R.id.applyAfterSaleLayout).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce lets go
        // The record entry must also lead to sign-in. getNextStartedActivity takes one intent off
        // the queue, so this check sees only the second start.
        service.findViewById(R.id.afterSaleRecordLayout).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }
}
