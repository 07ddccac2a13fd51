/*
 * Robolectric tests for the popular list, page 3 of the social tab: a rank homepage in a
 * collapsing app bar above a pager with one ranking list per rank type. openPopularList builds the
 * tab, selects page 3 and settles, and rankList switches the inner pager and finds the page
 * fragment by its FragmentPagerAdapter tag. Each rank list loads from the ranks cloud function
 * with the rank type sent as its kind parameter. showScreen idles and draws frames so that finger
 * drags and taps land on the drawn positions.
 */
package com.garvomex.mengqu.fragment.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.rank.RankDetailActivity;
import com.garvomex.mengqu.fragment.FragmentSocial;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.fragment.social.popularlist.FragmentPopularTag;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.testing.Pixels;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 流行榜, page 3 of the social tab: the rank homepage above one ranking list per rank type. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPopularListTest {
    /**
     * The rank homepage call; its rankingDtoList entries become the items of the top list.
     */
    static final String TOP = "cloud_func_rank_homepage_in_rank_v_3_1_0";
    static final String RANKS = "cloud_func_rank_detail_within_all_kinds_in_rank_v_3_1_0";
    /**
     * The follow call; its flag is 1 to follow and -1 to unfollow.
     */
    static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private SocialTab tab;
    private FragmentPopularList popular;

    /**
     * The replies must be registered before this runs, because building the tab and selecting the
     * page start the loads.
     */
    private void openPopularList() {
        tab = new SocialTab(cloud);
        FragmentSocial.selectPage(3);
        tab.settle();
        popular = tab.page(FragmentPopularList.class);
    }

    /** The ranking list shown for the rank type (the pager's page of that index). */
    private RecyclerView rankList(int rankType) {
        ViewPager pager = popular.getView().findViewById(R.id.popular_list_view_pager);
        // Switching pages makes the pager create that rank type's page, which loads its list.
        pager.setCurrentItem(rankType);
        tab.settle();
        // FragmentPagerAdapter's tag for the page of that index
        Fragment page = popular.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.popular_list_view_pager + ":" + rankType);
        // Fails at once if that index holds some other fragment.
        assertEquals(FragmentPopularTag.class, page.getClass());
        return page.getView().findViewById(R.id.recyclerView_8);
    }

    /** Lets both pagers scroll to their page as the screen draws. */
    private void showScreen() {
        View screen = tab.main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int frame = 0; frame < 2; frame++) {
            Pixels.draw(screen);
        }
    }

    @Test
    public void showsTheRankHomepageAndTheFirstRankList() {
        // Two ranking entries, so the top list below must hold 2 items.
        cloud.function(TOP, "{\"rankingDtoList\":[{\"layoutWay\":0,\"imageDtoList\":[{\"id\":\"r1\",\"url\":\"http://img.example/1.jpg\"}]},"
                + "{\"layoutWay\":2,\"imageDtoList\":[{\"id\":\"r2\",\"url\":\"http://img.example/2.jpg\"}]}]}");
        cloud.function(RANKS, "{\"dateDtoList\":[{\"id\":\"u2\",\"nickname\":\"Amy\",\"numberOfFollower\":5,\"description\":\"hi\"}]}");
        openPopularList();

        RecyclerView homepage = popular.getView().findViewById(R.id.popular_list_top_rv);
        assertEquals(2, homepage.getAdapter().getItemCount());
        JsonObject params = cloud.lastCall(RANKS).params;
        // The first list is rank type 0 and starts at page 0.
        assertEquals(0, params.get("kind").getAsInt());
        assertEquals(0, params.get("page").getAsInt());
        View row = tab.row(rankList(0), 0);
        assertEquals("Amy", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        // The subtitle is built from numberOfFollower.
        assertEquals("粉丝数:5", ((TextView) row.findViewById(R.id.subtitle_tv)).getText().toString());
        assertEquals("关注", ((TextView) row.findViewById(R.id.action_button)).getText().toString());

        // a banner picture opens its rank detail
        ViewGroup banner = tab.row(homepage, 0).findViewById(R.id.item_recyclerview_popularlist_banner);
        // The banner's first child is its pages container, and the first page stands for image r1.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RankDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started rank detail carries the image id as its id extra.
        assertEquals("r1", next.getStringExtra("id"));
    }

    @Test
    public void followsAUserFromTheRankList() {
        // Following needs a signed-in user, logged in before the tab is built.
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(RANKS, "{\"dateDtoList\":[{\"id\":\"u2\",\"nickname\":\"Amy\",\"followed\":false}]}");
        cloud.function(FOLLOW, "true");
        openPopularList();

        tab.click(tab.row(rankList(0), 0).findViewById(R.id.action_button));
        JsonObject params = cloud.lastCall(FOLLOW).params;
        assertEquals("u2", params.get("userId").getAsString());
        // Flag 1 follows the row's user, u2.
        assertEquals(1, params.get("flag").getAsInt());
        // The row is fetched again after the click, and it now reads 已关注.
        assertEquals("已关注", ((TextView) tab.row(rankList(0), 0).findViewById(R.id.action_button)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMomentRankTypeListsMomentsWhoseFollowButtonReadsTheNewState() {
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(RANKS, "{\"dateDtoList\":[{\"id\":\"m1\",\"text\":\"hello\",\"images\":[],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Amy\"}}]}");
        cloud.function(FOLLOW, "true");
        openPopularList();

        // Page 4 is the moment rank type; opening it loads with kind 4, and its rows use a moment
        // layout.
        RecyclerView moments = rankList(4);
        assertEquals(4, cloud.lastCall(RANKS).params.get("kind").getAsInt());
        View row = tab.row(moments, 0);
        assertEquals("Amy", ((TextView) row.findViewById(R.id.adapter_ugc_moment_text4)).getText().toString());
        // Frames are drawn before Finger.tap, so the follow button has a screen position to tap.
        showScreen();
        TextView follow = row.findViewById(R.id.adapter_ugc_moment_text3);
        Finger.tap(follow);
        tab.settle();
        assertEquals(1, cloud.lastCall(FOLLOW).params.get("flag").getAsInt());
        assertEquals("已关注", follow.getText().toString());
        Finger.tap(follow);
        // Unfollowing asks for confirmation, which the dialog's ok button gives.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        tab.settle();
        assertEquals(-1, cloud.lastCall(FOLLOW).params.get("flag").getAsInt());
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRankHomepageCollapsesAndExpandsByFingerAndAPullDownLeavesNothingSpinning() {
        cloud.function(TOP, "{\"rankingDtoList\":[{\"layoutWay\":0,\"imageDtoList\":[{\"id\":\"r1\",\"url\":\"http://img.example/1.jpg\"}]},"
                + "{\"layoutWay\":2,\"imageDtoList\":[{\"id\":\"r2\",\"url\":\"http://img.example/2.jpg\"}]}]}");
        // Fifteen generated rows give the list enough content to scroll under the app bar.
        cloud.function(RANKS, "{\"dateDtoList\":[" + CloudRule.items("{\"id\":\"u#\",\"nickname\":\"Amy\"}", 15) + "]}");
        openPopularList();
        RecyclerView list = rankList(0);
        showScreen();
        // The app bar is the first child of the page's root view, and the refresh layout is the
        // list's direct parent.
        AppBarLayout appBar = (AppBarLayout) ((ViewGroup) popular.getView()).getChildAt(0);
        SmartRefreshLayout pulls = (SmartRefreshLayout) list.getParent();

        // The app bar is fully collapsed when its top reaches -totalScrollRange. Each drag moves
        // the finger up from y 1100 to 700, and the test fails after 10 drags without collapsing.
        for (int drag = 0; appBar.getTop() > -appBar.getTotalScrollRange(); drag++) {
            assertTrue("the rank homepage never collapsed", drag < 10);
            Finger.drag(list, 360, 1100, 700);
            tab.settle();
        }
        // Downward drags from 700 to 1100 must expand the app bar back to a top of 0, and each one
        // must leave the refresh layout in state None, not in a refresh.
        for (int drag = 0; appBar.getTop() < 0; drag++) {
            assertTrue("the rank homepage never expanded", drag < 10);
            Finger.drag(list, 360, 700, 1100);
            tab.settle();
            assertEquals(RefreshState.None, pulls.getState());
        }
        // Once the bar is fully expanded, one more pull down is checked right away, without
        // settling: it must not leave a refresh running.
        Finger.drag(list, 360, 700, 1100);
        assertEquals(RefreshState.None, pulls.getState());
    }
}
