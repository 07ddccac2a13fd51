/*
 * Tests the product picker. It first lists recent order products under 最近订单. A keyword search
 * replaces them with results under 搜索结果, and tapping a result broadcasts it and finishes the
 * screen. Both cloud replies are registered up front, because the recent list is requested during
 * setup.
 */
package com.garvomex.mengqu.activity.social.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The composer's product picker: recent order products, a keyword search, a pick broadcast back. */
@RunWith(RobolectricTestRunner.class)
public class SearchProductActivityTest {
    private static final String RECENT = "cloud_func_display_recent_order_product_in_recommendation_v_3_0";
    private static final String PRODUCTS = "cloud_func_display_search_product_in_recommendation_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Delivers cloud replies, then runs the main looper for 100 ms so their callbacks complete.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first row of whichever list is showing, after the exact measure and layout a
     * RecyclerView needs before it binds rows.
     */
    private static View row(SearchProductActivity activity) {
        activity.searchProductRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.searchProductRecycler.layout(0, 0, 480, 4000);
        return activity.searchProductRecycler.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void searchesAndPicksAProduct() {
        // A recent product and a search result with different ids, so the checks can tell the two
        // lists apart.
        cloud.function(RECENT, "{\"spuDtoList\":[{\"spuId\":\"p1\",\"name\":\"Cat toy\",\"price\":9.5}]}");
        cloud.function(PRODUCTS, "{\"spuDtoList\":[{\"spuId\":\"p2\",\"name\":\"Dog bowl\",\"price\":12}]}");

        SearchProductActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        // The recent list asks for page 0.
        assertEquals(0, cloud.lastCall(RECENT).params.get("page").getAsInt());
        assertEquals("最近订单", activity.searchProductsTitle.getText().toString());
        assertEquals("Cat toy", ((TextView) row(activity).findViewById(R.id.product_item_name)).getText().toString());

        // A search by keyword through the keyboard's search action.
        activity.searchInputBox.setText("bowl");
        activity.searchInputBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals("bowl", cloud.lastCall(PRODUCTS).params.get("searchText").getAsString());
        assertEquals("搜索结果", activity.searchProductsTitle.getText().toString());
        View row = row(activity);
        // The same row position now shows the search result, so the search replaced the recent
        // list.
        assertEquals("Dog bowl", ((TextView) row.findViewById(R.id.product_item_name)).getText().toString());

        // The click goes to the row's root view.
        row.findViewById(R.id.product_item_root).performClick();

        // The pick is the latest broadcast; the product travels as a Serializable in a bundle
        // extra.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent picked = sent.get(sent.size() - 1);
        assertEquals("receiver_new_moment_select_spu", picked.getAction());
        SpuBrief spu = (SpuBrief) picked.getBundleExtra("ugc_new_moment_bundle_spu").getSerializable("ugc_new_moment_spu");
        assertEquals("p2", spu.getSpuId());
        // The picker closes itself after broadcasting.
        assertTrue(activity.isFinishing());
    }
}
