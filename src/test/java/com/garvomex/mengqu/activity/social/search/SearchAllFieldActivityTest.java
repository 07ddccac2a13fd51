/*
 * Tests the social search screen with scripted cloud replies. Popular words and products load when
 * the screen opens. A keyword search hides that view and shows results by section, and 取消 restores
 * it. A circle result opens its detail page, and a failed search offers a retry that resends the
 * same keyword. Tests that tap by text run with native graphics, a fixed screen and a visible
 * window, so taps land on real on-screen positions.
 */
package com.garvomex.mengqu.activity.social.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Social search: popular words at open, a keyword search shows the results by section in their place, 取消 goes back. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllFieldActivityTest {
    /**
     * Popular words and products, requested when the screen opens.
     */
    private static final String POPULAR = "cloud_func_display_search_product_recommend_in_recommendation_v_3_0";
    /**
     * The all-sections keyword search.
     */
    private static final String ALL = "cloud_func_display_search_all_in_recommendation_v_3_0";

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
     * Rows exist only after measure and layout; an unbound position gives a null holder, and this
     * method then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsPopularWordsThenSearchResults() {
        // One popular word and one popular product.
        cloud.function(POPULAR, "{\"searchDtoList\":[\"猫粮\"],\"spuDtoList\":[{\"spuId\":\"p1\",\"name\":\"Cat toy\",\"price\":9.5}]}");
        // Results with a product and a user, but no moments or circles.
        cloud.function(ALL, "{\"spuDtoList\":[{\"spuId\":\"p2\",\"name\":\"Dog bowl\",\"price\":12}],"
                + "\"userDtoList\":[{\"id\":\"u9\",\"nickname\":\"Ann\"}]}");

        // The launch intent is read from the application's record of started activities and used
        // to build the screen.
        SearchAllFieldActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchAllFieldActivity activity = Robolectric.buildActivity(SearchAllFieldActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();

        cloud.lastCall(POPULAR);
        assertEquals(View.VISIBLE, activity.mLlPopularSearchLayout.getVisibility());
        assertEquals("猫粮", ((TextView) row(activity.mPopularSearchRv, 0).findViewById(R.id.label)).getText().toString());
        assertEquals(View.VISIBLE, activity.mLlPopularProductLayout.getVisibility());

        // Padded with spaces; the request checked below shows that the keyword is trimmed.
        activity.mCetSearchBox.setText(" dog ");
        activity.mCetSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals("dog", cloud.lastCall(ALL).params.get("searchText").getAsString());
        assertEquals(View.GONE, activity.mLlPreSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mLlSearchResultLayout.getVisibility());
        assertEquals("Dog bowl", ((TextView) row(activity.mSearchProductResultRv, 0)
                .findViewById(R.id.social_product_result_item_name)).getText().toString());
        // Sections follow the reply: users, which are present, are shown, and moments, which are
        // absent, are gone.
        assertEquals(View.VISIBLE, activity.mLlSearchUserLayout.getVisibility());
        assertEquals(View.GONE, activity.mLlSearchMomentLayout.getVisibility());
        // isShown also checks the parents, so it tells whether the list is really on screen, not
        // just its own visibility flag.
        assertFalse(activity.mPopularSearchRv.isShown());
        assertTrue(activity.mSearchProductResultRv.isShown());

        // 取消 leaves the search results and brings back the popular view without changing its own
        // label.
        activity.mTvCancelSearch.performClick();

        assertEquals("取消", activity.mTvCancelSearch.getText().toString());
        assertTrue(activity.mPopularSearchRv.isShown());
        assertFalse(activity.mSearchProductResultRv.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchThatFindsOnlyCirclesShowsThem() {
        // A search that finds only one circle, named Cats.
        cloud.function(ALL, "{\"circleDtoList\":[{\"id\":\"k1\",\"name\":\"Cats\",\"description\":\"all cats\"}]}");
        SearchAllFieldActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        // visible() attaches the window so Finger can find and tap on-screen text.
        SearchAllFieldActivity activity = Robolectric.buildActivity(SearchAllFieldActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        settle();

        activity.mCetSearchBox.setText("cat");
        activity.mCetSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        Finger.tap(activity.mCetSearchBox, "Cats");

        // Tapping the circle's name opens its detail page.
        assertEquals(CircleDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedSearchOffersARetryThatSearchesAgain() {
        // The first search fails, so the retry prompt must appear.
        cloud.functionError(ALL, 1, "offline");
        SearchAllFieldActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        SearchAllFieldActivity activity = Robolectric.buildActivity(SearchAllFieldActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        settle();
        activity.mCetSearchBox.setText("cat");
        activity.mCetSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(activity.mTvRetry.isShown());

        // Registered again as a success, so the retry's request gets results.
        cloud.function(ALL, "{\"circleDtoList\":[{\"id\":\"k1\",\"name\":\"Cats\",\"description\":\"all cats\"}]}");
        Finger.tap(activity.mCetSearchBox, "点击重试");
        settle();
        // The retry resends the last keyword, "cat", without new input.
        assertEquals("cat", cloud.lastCall(ALL).params.get("searchText").getAsString());
        assertTrue(activity.mSearchCircleResultRv.isShown());
        assertFalse(activity.mTvRetry.isShown());
    }
}
