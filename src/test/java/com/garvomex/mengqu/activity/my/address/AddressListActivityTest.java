/*
 * Checks AddressListActivity in two modes chosen by the whereGo extra: "2" lets a tap pick an
 * address and return it, and "1" manages the list with set-default and long-press delete. Each
 * test stubs the list function before open, which builds the activity, settles the cloud and idles
 * the looper so the adapter holds the reply before rows are read. The address builder and
 * TWO_ADDRESSES are package-visible and are reused by AddNewAddressActivityTest.
 */
package com.garvomex.mengqu.activity.my.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The receiver address list: what it shows, picking one for checkout, default and delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * a1 with priority 1 comes first and a2 with priority 0 second, and the list is expected to
     * show them in that order.
     */
    static final String TWO_ADDRESSES = "{\"receiverAddressDtoList\":["
            + address("a1", "张三", 1) + "," + address("a2", "李四", 0) + "]}";

    /**
     * Builds one address JSON object with a fixed phone, detail and region (p1 浙江, c1 杭州, d1 西湖);
     * only id, name and priority vary. Values are pasted in unescaped.
     */
    static String address(String id, String name, int priority) {
        return "{\"receiverAddressId\":\"" + id + "\",\"receiverName\":\"" + name + "\","
                + "\"receiverPhoneNumber\":\"13800000000\",\"addressDetail\":\"文一路1号\",\"priority\":" + priority + ","
                + "\"province\":{\"id\":\"p1\",\"name\":\"浙江\"},\"city\":{\"id\":\"c1\",\"name\":\"杭州\"},"
                + "\"district\":{\"id\":\"d1\",\"name\":\"西湖\"}}";
    }

    private AddressListActivity open(String whereGo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("whereGo", whereGo);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        cloud.settle();
        // Settling finishes the list call, and idling then runs the main-thread work queued after
        // the reply, so rows are bound before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(AddressListActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.address_list_lv);
        // Returns the bound row's view; if the row at that position is not bound, the holder is
        // null and itemView throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutPicksAnAddressFromTheList() {
        cloud.function("get_receiver_address_list_v3", TWO_ADDRESSES);
        // whereGo "2" is the checkout mode, where a tap picks an address.
        AddressListActivity activity = open("2");

        View second = row(activity, 1);
        assertEquals("李四", text(second, R.id.parser_address_receiver_name_tv));
        assertEquals("杭州", text(second, R.id.parser_address_city_tv));
        assertEquals("文一路1号", text(second, R.id.parser_address_detail_tv));

        second.findViewById(R.id.item_address_layout).performClick();
        // The caller receives result code 1 and the picked id, a2, under receiverAddressId.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("a2", shadowOf(activity).getResultIntent().getStringExtra("receiverAddressId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingTheDefaultSendsTheIdAndShowsTheNewOrder() {
        cloud.function("get_receiver_address_list_v3", TWO_ADDRESSES);
        AddressListActivity activity = open("1");
        // The priority reply is the reordered list, with a2 now first at priority 1, and the list
        // must show it in place of the old order.
        cloud.function("set_receiver_address_priority_v3", "{\"receiverAddressDtoList\":["
                + address("a2", "李四", 1) + "," + address("a1", "张三", 0) + "]}");

        row(activity, 1).findViewById(R.id.parser_address_set_default_iconView).performClick();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();

        // The id of the tapped row, a2, is what the set-default call sends.
        assertEquals("a2", cloud.lastCall("set_receiver_address_priority_v3").params.get("id").getAsString());
        assertEquals("李四", text(row(activity, 0), R.id.parser_address_receiver_name_tv));
        // a row in list mode "1" is no short-tap target
        assertFalse(row(activity, 0).findViewById(R.id.item_address_layout).isClickable());
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyState() {
        cloud.function("get_receiver_address_list_v3", "{\"receiverAddressDtoList\":[" + address("a1", "张三", 1) + "]}");
        AddressListActivity activity = open("1");
        cloud.function("delete_receiver_address_v3", "{\"receiverAddressDtoList\":[]}");

        // A long press opens a confirm dialog, and its positive button sends the delete.
        row(activity, 0).findViewById(R.id.item_address_layout).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cloud.settle();

        assertEquals("a1", cloud.lastCall("delete_receiver_address_v3").params.get("id").getAsString());
        // The delete reply's empty list must both reveal the no-address view and leave the adapter
        // with zero rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.address_list_activity_no_address).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.address_list_lv)).getAdapter().getItemCount());
    }
}
