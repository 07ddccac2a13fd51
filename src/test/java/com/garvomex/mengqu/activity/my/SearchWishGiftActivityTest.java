/*
 * Drives SearchWishGiftActivity under Robolectric against canned cloud-function replies and checks
 * that a chosen product comes back through a broadcast. Each test calls open, which first
 * registers a receiver that appends each delivered SpuBrief to picked and then stubs the recommend
 * call before building the activity, so both exist before creation fires its request. The row
 * helper lays a list out by hand so its view holders exist. The tests then click a row and idle
 * the main looper so the broadcast arrives before picked is read. The search tests stub the search
 * function before pressing the keyboard action.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.view.ClearEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Choosing a wish gift: recommended and collected products, a search, and the pick sent back by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SearchWishGiftActivityTest {
    /**
     * A new rule per test: function gives a cloud function its reply, settle lets the outstanding
     * calls finish, and lastCall reads back the parameters that were sent.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Filled only by the receiver registered in open. Tests read index 0, so a test expecting a
     * pick fails with IndexOutOfBoundsException if no broadcast arrived.
     */
    private final List<SpuBrief> picked = new ArrayList<>();

    /**
     * Builds one product JSON object with an empty image URL and price 99; for example spu("s1",
     * "熊猫玩偶") yields {"spuId":"s1","name":"熊猫玩偶",...}. Id and name are pasted in unescaped, so
     * they must not contain quotes.
     */
    private static String spu(String id, String name) {
        return "{\"spuId\":\"" + id + "\",\"name\":\"" + name + "\",\"imageUrl\":\"\",\"price\":99}";
    }

    private SearchWishGiftActivity open() {
        // Registered on the application context, so the pick is caught even though the activity
        // finishes right after sending it.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The product arrives as a Serializable under ugc_new_moment_spu inside the bundle
                // extra ugc_new_moment_bundle_spu; a broadcast without that bundle would throw
                // NullPointerException here.
                picked.add((SpuBrief) intent.getBundleExtra("ugc_new_moment_bundle_spu").getSerializable("ugc_new_moment_spu"));
            }
        }, new IntentFilter("wish_gift_select_spu"));
        // One reply fills both lists: s1 in recommendDtoList and s2 in spuDtoList, and the
        // collected list is expected to show the spuDtoList entry.
        cloud.function("cloud_func_collection_commodity_recommend_in_user_3_0_1",
                "{\"recommendDtoList\":[" + spu("s1", "熊猫玩偶") + "],\"spuDtoList\":[" + spu("s2", "猫咪杯子") + "]}");
        SearchWishGiftActivity activity = Robolectric.buildActivity(SearchWishGiftActivity.class).setup().get();
        // Settling after setup lets the request made during creation finish and fill the lists
        // before any row is read.
        cloud.settle();
        return activity;
    }

    private View row(SearchWishGiftActivity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Measuring and laying out inside a fixed 1080 by 1920 frame makes the RecyclerView bind
        // rows; without it findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingACollectedProductSendsItBack() {
        SearchWishGiftActivity activity = open();
        View collected = row(activity, R.id.search_wish_gift_activity_collection_recycler_view, 0);
        assertEquals("猫咪杯子", ((TextView) collected.findViewById(R.id.item_recyclerview_homepage_name)).getText().toString());

        collected.performClick();
        // The click sends the broadcast, and idling the main looper delivers it to the receiver
        // before picked is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s2", picked.get(0).getSpuId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsResultsToPickFrom() {
        SearchWishGiftActivity activity = open();
        cloud.function("cloud_func_display_search_product_in_recommendation_v_3_0", "{\"spuDtoList\":[" + spu("s9", "兔子抱枕") + "]}");
        ClearEditText box = (ClearEditText) activity.findViewById(R.id.cet_search_box);
        // The surrounding spaces check trimming: " 兔子 " must reach the search function as "兔子".
        box.setText(" 兔子 ");
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        cloud.settle();
        assertEquals("兔子", cloud.lastCall("cloud_func_display_search_product_in_recommendation_v_3_0").params.get("searchText").getAsString());

        row(activity, R.id.search_product_result_recycler_view, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s9", picked.get(0).getSpuId());
    }

    @Test
    public void emptySearchSaysNothingFound() {
        SearchWishGiftActivity activity = open();
        cloud.function("cloud_func_display_search_product_in_recommendation_v_3_0", "{\"spuDtoList\":[]}");
        ClearEditText box = (ClearEditText) activity.findViewById(R.id.cet_search_box);
        box.setText("没有");
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        cloud.settle();
        // An empty spuDtoList must show the no-result layout and hide the recommendation block.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_search_result_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_wish_gift_activity_recommend_ll).getVisibility());
    }
}
