/*
 * Checks the favourites screen against two stubbed cloud functions, one for collected products and
 * one for recommendations. open stubs both, builds MyCollectionActivity and settles so both lists
 * are filled before any assertion. row lays a list out at a fixed size so its first view holder
 * exists. One test checks a collected product's name, the hidden empty state, one recommendation
 * and that tapping the product starts ProductActivity; the other checks that an empty collection
 * shows the empty layout and keeps the refresh layout visible.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the collected products and the recommendations under them; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private static String spu(String id, String name) {
        // Only id and name vary; the description, empty image URL and price of 99 are the same for
        // every product.
        return "{\"spuId\":\"" + id + "\",\"name\":\"" + name + "\",\"briefDescription\":\"软软的\",\"imageUrl\":\"\",\"price\":99}";
    }

    private MyCollectionActivity open(String collected) {
        // collected is spliced into the array as it is, so an empty string gives an empty list and
        // several products would need commas between them.
        cloud.function("get_user_collection_spu_list_v2", "{\"spuDtoList\":[" + collected + "]}");
        cloud.function("get_recommendation_list_by_collection_recommended_purchase_v2_1", "{\"spuDtoList\":[" + spu("s9", "兔子抱枕") + "]}");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        cloud.settle();
        return activity;
    }

    private View row(MyCollectionActivity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // A RecyclerView binds no rows until measured and laid out; measure(0, 0) passes
        // unspecified specs, and the 1080 by 1920 layout is large enough to bind position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void collectedProductOpensItsPage() {
        MyCollectionActivity activity = open(spu("s1", "熊猫玩偶"));
        View first = row(activity, R.id.myCollectRecycler);
        assertEquals("熊猫玩偶", ((TextView) first.findViewById(R.id.my_collect_adapter_spu_item_product_name_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noCollectionLayout).getVisibility());
        // The recommendations stub holds exactly one product, so its adapter must report one item.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.guessYouLikeRecycler)).getAdapter().getItemCount());

        first.performClick();
        assertEquals(ProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCollectionSaysSo() {
        MyCollectionActivity activity = open("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noCollectionLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshLayout_6).getVisibility());
    }
}
