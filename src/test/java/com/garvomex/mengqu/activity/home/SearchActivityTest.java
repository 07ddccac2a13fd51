/*
 * Exercises the search screen and its results screen against CloudRule. openSearch starts
 * SearchActivity from a plain host activity, searchFor types a keyword and fires the IME search
 * action, and history reads the comma-separated string that SPUtils keeps under search_history.
 * The first test follows the started intent into SearchResultActivity and checks the paging and
 * sort parameters of each search call. The other tests seed the history string directly and check
 * how a new keyword reorders, trims or clears it.
 */
package com.garvomex.mengqu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mall search: the keyword screen with its history, and the paged, sortable results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Kept in a field so that shadowOf(host) can read the intent SearchActivity.start recorded.
     */
    private Activity host;

    private SearchActivity openSearch() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host, "");
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void searchFor(SearchActivity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Firing IME_ACTION_SEARCH on the box is what saves the keyword and starts the results
        // screen; no button click is involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String history() {
        return SPUtils.getSearchHistory(RuntimeEnvironment.getApplication(), "search_history");
    }

    @Test
    public void aSearchIsRememberedAndListsTheMatchingProducts() {
        cloud.function("search_spu_list_by_keyword_v3",
                "{\"spuDtoList\":[{\"spuId\":\"spu1\",\"name\":\"马克杯\",\"price\":29.5},"
                + "{\"spuId\":\"spu2\",\"name\":\"保温杯\",\"price\":59}]}");
        SearchActivity search = openSearch();
        searchFor(search, "杯子");

        // a fresh history splits to one empty entry, which is kept behind the keyword
        assertEquals("杯子,,", history());
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("杯子", started.getStringExtra("searchValue"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        // settle lets the cloud answer, and idling the main looper then delivers that answer to
        // the list.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject params = cloud.lastCall("search_spu_list_by_keyword_v3").params;
        assertEquals("杯子", params.get("keyword").getAsString());
        // A first search asks for page 0 of ten products with sort key 0.
        assertEquals(0, params.get("sortKey").getAsInt());
        assertEquals(0, params.get("pageIndex").getAsInt());
        assertEquals(10, params.get("pageDataCount").getAsInt());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount()); // one row per product
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("马克杯", ((TextView) first.findViewById(R.id.product_grid_item_tv_name)).getText().toString());

        // the price tab sorts up, then down
        results.findViewById(R.id.rl_price).performClick();
        cloud.settle();
        // The first price tap switches to sort key 1 in ascending order; the second tap is checked
        // only for descendingFlag, which turns true.
        assertEquals(1, cloud.lastCall("search_spu_list_by_keyword_v3").params.get("sortKey").getAsInt());
        assertEquals(false, cloud.lastCall("search_spu_list_by_keyword_v3").params.get("descendingFlag").getAsBoolean());
        results.findViewById(R.id.rl_price).performClick();
        cloud.settle();
        assertEquals(true, cloud.lastCall("search_spu_list_by_keyword_v3").params.get("descendingFlag").getAsBoolean());

        // Reopening the search screen reads the saved 杯子,, back, and the empty entry makes no tag,
        // so exactly one tag shows.
        ViewGroup tags = (ViewGroup) openSearch().findViewById(R.id.litv_history);
        assertEquals(1, tags.getChildCount());
        assertEquals("杯子", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void historyMovesARepeatToTheFrontAndKeepsTen() {
        SPUtils.putSearchHistory(RuntimeEnvironment.getApplication(), "search_history", "k0,k1,k2,k3,k4,k5,k6,k7,k8,k9,");

        // k5 is already in the list, so it is taken from its place and put first, and the count
        // stays at ten.
        searchFor(openSearch(), "k5");
        assertEquals("k5,k0,k1,k2,k3,k4,k6,k7,k8,k9,", history());

        searchFor(openSearch(), "new");
        // A new keyword goes first and the oldest entry, k9, falls off so that ten remain.
        assertEquals("new,k5,k0,k1,k2,k3,k4,k6,k7,k8,", history());
    }

    @Test
    public void clearingTheHistoryForgetsIt() {
        SPUtils.putSearchHistory(RuntimeEnvironment.getApplication(), "search_history", "灯,杯子,");
        SearchActivity search = openSearch();
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.litv_history)).getChildCount());

        // Clearing empties the stored string and hides the whole history block.
        search.findViewById(R.id.btn_clear_history).performClick();

        assertEquals("", history());
        assertEquals(View.GONE, search.findViewById(R.id.rl_history).getVisibility());
    }
}
