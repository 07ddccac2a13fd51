package com.garvomex.mengqu.activity.social.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

import java.time.Duration;

/** "More products" for a keyword: the product search is sent and its results listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreResultActivityTest {
    private static final String PRODUCTS = "cloud_func_display_search_product_in_recommendation_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsTheProductsFound() {
        cloud.function(PRODUCTS, "{\"spuDtoList\":[{\"spuId\":\"p2\",\"name\":\"Dog bowl\",\"price\":12}]}");

        SearchMoreResultActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "dog", 0);
        SearchMoreResultActivity activity = Robolectric.buildActivity(SearchMoreResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("dog", cloud.lastCall(PRODUCTS).params.get("searchText").getAsString());
        assertEquals("商品", activity.titleBarCenter.getText().toString());
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        activity.resultRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.resultRecyclerView.layout(0, 0, 480, 4000);
        View row = activity.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dog bowl", ((TextView) row.findViewById(R.id.social_product_result_item_name)).getText().toString());
    }
}
