/*
 * Tests the product results screen for a keyword. The product search is sent with the keyword, and
 * its results are listed under 商品. Dragging to the end leaves the refresh layout idle, and a pull
 * at the top sends the search again. open() registers the reply before setup, because the screen
 * searches as soon as it is created.
 */
package com.garvomex.mengqu.activity.social.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** "More products" for a keyword: the product search is sent and its results listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreResultActivityTest {
    private static final String PRODUCTS = "cloud_func_display_search_product_in_recommendation_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** The 商品 results for "dog", with the products (JSON array items) found. */
    private SearchMoreResultActivity open(String products) {
        // The given items become the spuDtoList array of every product search reply.
        cloud.function(PRODUCTS, "{\"spuDtoList\":[" + products + "]}");
        SearchMoreResultActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "dog", 0);
        SearchMoreResultActivity activity = Robolectric.buildActivity(SearchMoreResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    /**
     * Delivers cloud replies, then runs the main looper for 100 ms so their callbacks complete.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsTheProductsFound() {
        SearchMoreResultActivity activity = open("{\"spuId\":\"p2\",\"name\":\"Dog bowl\",\"price\":12}");

        assertEquals("dog", cloud.lastCall(PRODUCTS).params.get("searchText").getAsString());
        assertEquals("商品", activity.titleBarCenter.getText().toString());
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        // Rows are bound only after an exact measure and layout.
        activity.resultRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.resultRecyclerView.layout(0, 0, 480, 4000);
        View row = activity.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dog bowl", ((TextView) row.findViewById(R.id.social_product_result_item_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void draggingToTheEndLeavesNothingLoadingAndAPullAtTheTopSearchesAgain() {
        // Twenty products, p0 onwards, enough to need scrolling on this screen.
        SearchMoreResultActivity activity = open(CloudRule.items("{\"spuId\":\"p#\",\"name\":\"Dog bowl\",\"price\":12}", 20));
        RecyclerView list = activity.resultRecyclerView;

        // Drags until the list cannot scroll further down, failing after 20 drags.
        for (int drag = 0; list.canScrollVertically(1); drag++) {
            assertTrue("never reached the end", drag < 20);
            Finger.drag(list, 360, 1000, 300);
            settle();
        }
        // One more drag at the end must not leave a load in progress, so the state is back to
        // None.
        Finger.drag(list, 360, 1000, 300);
        settle();
        assertEquals(RefreshState.None, activity.refreshLayout.getState());

        // Counts every cloud call so far; the loop below waits for one more.
        int searches = cloud.calls().size();
        for (int drag = 0; cloud.calls().size() == searches; drag++) {
            assertTrue("a pull at the top never searched again", drag < 20);
            // The opposite drag to the one above, a pull at the top.
            Finger.drag(list, 360, 300, 1000);
            settle();
        }
        assertEquals("dog", cloud.lastCall(PRODUCTS).params.get("searchText").getAsString());
        assertEquals(RefreshState.None, activity.refreshLayout.getState());
        // The repeated search again answers 20 items and the list still holds 20, so the refresh
        // replaces the list rather than appending to it.
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
