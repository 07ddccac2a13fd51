/*
 * Checks another user's profile, NewUserCenterActivity, against stubbed cloud functions.
 * openProfile logs in as me, stubs the profile and the first page of moments, builds the activity
 * from an intent and settles; the no-argument form takes that intent from
 * NewUserCenterActivity.start. The tests cover a deep link through MainActivity and the follow
 * button, the wish-gift tab, giving a moment twenty gifts from the reward popup, where drags may
 * load more or refresh, and a wish-gift tab that requests nothing after the profile failed.
 * MOMENTS and moments are package-visible for reuse by MyDynamicActivityTest.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Another user's profile: header, moments, wish gifts, following the user and giving a moment a gift. */
@RunWith(RobolectricTestRunner.class)
public class NewUserCenterActivityTest {
    static final String PROFILE = "cloud_func_display_not_my_homepage_user_info_in_user_v_3_0";
    static final String MOMENTS = "cloud_func_display_homepage_ugc_info_in_user_v_3_0";
    static final String WISH_GIFTS = "cloud_func_display_homepage_gift_info_in_user_v_3_0_1";
    static final String FOLLOW = "cloud_func_follow_in_user_v_3_0";
    static final String GIFTS = "cloud_func_display_gift_popup_in_recommendation_v_3_1_0";
    static final String GIVE = "cloud_func_gift_in_recommendation_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** The user's first page of moments. */
    private String firstMomentPage = "{\"ugcDtoList\":[{\"id\":\"m1\",\"text\":\"hello\",\"images\":[],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Amy\"}}]}";

    /** The profile as NewUserCenterActivity.start opens it from a moment, a rank list or a shop. */
    private NewUserCenterActivity openProfile() {
        // A bare Activity is set up only to call start from; its shadow records the intent start
        // launches.
        Activity caller = Robolectric.setupActivity(Activity.class);
        NewUserCenterActivity.start(caller, "u2");
        return openProfile(shadowOf(caller).getNextStartedActivity());
    }

    private NewUserCenterActivity openProfile(Intent intent) {
        // The class has no @Before, so the click reset happens here each time a profile opens.
        ButterKnifeClicks.reset();
        cloud.users("[{\"objectId\":\"me\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // The profile has 5 followers, 7 followings, one moment and is not yet followed.
        cloud.function(PROFILE, "{\"userDto\":{\"id\":\"u2\",\"nickname\":\"Amy\",\"numberOfFollower\":5,\"numberOfFollowing\":7,"
                + "\"description\":\"hi\",\"isFollowed\":false,\"numberOfUgc\":1,\"shopLogo\":{\"image\":\"\"}}}");
        // Read at call time, so a test that reassigns firstMomentPage first gets its own first
        // page.
        cloud.function(MOMENTS, firstMomentPage);
        NewUserCenterActivity profile = Robolectric.buildActivity(NewUserCenterActivity.class, intent).setup().get();
        settle();
        return profile;
    }

    private void settle() {
        // Runs the fake cloud's pending calls, then main-looper work posted up to 100 ms ahead.
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View firstRow(RecyclerView list) {
        // Exact specs of 480 by 4000 pixels fix the list's size, so the row at position 0 is bound
        // whatever the screen qualifiers are.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theDeepLinkShowsTheUserWhoIsThenFollowed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "userCenterActivity").putExtra("userId", "u2")).setup().get();
        // MainActivity turns the type and userId extras into a started intent, which is then used
        // to open the profile.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(NewUserCenterActivity.class.getName(), link.getComponent().getClassName());
        NewUserCenterActivity profile = openProfile(link);
        View root = profile.getWindow().getDecorView();

        assertEquals("u2", cloud.lastCall(PROFILE).params.get("id").getAsString());
        JsonObject params = cloud.lastCall(MOMENTS).params;
        assertEquals("u2", params.get("id").getAsString());
        // myHomepage is -1 for someone else's profile, against 1 on the user's own moments page;
        // the first request asks for page 0.
        assertEquals(-1, params.get("myHomepage").getAsInt());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals("Amy", text(root, R.id.new_user_center_activity_user_nickname));
        assertEquals("5", text(root, R.id.new_user_center_activity_user_fans_count));
        // numberOfUgc of 1 is shown in parentheses.
        assertEquals("(1)", text(root, R.id.new_user_center_dynamic_tv_count));
        View moment = firstRow(profile.findViewById(R.id.new_user_center_recyclerView));
        assertEquals("Amy", text(moment, R.id.adapter_ugc_moment_text4));

        cloud.function(FOLLOW, "true");
        root.findViewById(R.id.new_user_center_activity_tv_follow).performClick();
        settle();
        params = cloud.lastCall(FOLLOW).params;
        assertEquals("u2", params.get("userId").getAsString());
        // flag 1 follows, matching the stubbed isFollowed false; after the reply the button reads
        // 已关注.
        assertEquals(1, params.get("flag").getAsInt());
        assertEquals("已关注", text(root, R.id.new_user_center_activity_tv_follow));
    }

    @Test
    public void theWishGiftTabListsTheUsersWishGifts() {
        NewUserCenterActivity profile = openProfile();
        // Stubbed after the profile opened; the empty gift list should produce the no-data text
        // once the tab is tapped.
        cloud.function(WISH_GIFTS, "{\"giftDtoList\":[]}");

        profile.findViewById(R.id.new_user_center_wish_gift_rl).performClick();
        settle();
        JsonObject params = cloud.lastCall(WISH_GIFTS).params;
        assertEquals("u2", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals(-1, params.get("myHomepage").getAsInt());
        assertEquals("你还没有心愿礼物哦", text(profile.getWindow().getDecorView(), R.id.new_user_center_no_data_tv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void givesAMomentTwentyGifts() {
        NewUserCenterActivity profile = openProfile();
        // The user has 300 points and one gift priced 5, paid with points.
        cloud.function(GIFTS, "{\"userDto\":{\"point\":300,\"mengbi\":0},"
                + "\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"rose\",\"price\":5,\"payMethod\":\"point\"}]}");
        cloud.function(GIVE, "true");

        firstRow(profile.findViewById(R.id.new_user_center_recyclerView)).findViewById(R.id.adapter_ugc_moment_icon3x).performClick();
        settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A gift is selected, then the twenty button, then the button labelled 赠送, found by
        // Finger.tap.
        firstRow(popup.findViewById(R.id.reward_recyclerView)).findViewById(R.id.rewardgiftcontainer).performClick();
        popup.findViewById(R.id.reward_bt_twenty).performClick();
        Finger.tap(popup, "赠送");
        settle();

        JsonObject params = cloud.lastCall(GIVE).params;
        assertEquals("g1", params.get("id").getAsString());
        assertEquals("m1", params.get("ugcId").getAsString());
        assertEquals("u2", params.get("userId").getAsString());
        assertEquals(20, params.getAsJsonObject("gift").get("quantity").getAsInt());
        // 20 gifts at 5 points each give 100 points, within the 300 available.
        assertEquals(100.0, params.get("pointOfGift").getAsDouble(), 0.001);
    }

    static String moments(int count) {
        // Wraps the items CloudRule.items builds from one moment template and count into a
        // ugcDtoList page.
        return "{\"ugcDtoList\":[" + CloudRule.items("{\"id\":\"m#\",\"text\":\"hello\",\"images\":[],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Amy\"}}", count) + "]}";
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dragsCollapseTheHeaderAndScrollLoadingMoreOnlyAtTheEndAndRefreshingOnlyAtTheTop() {
        // Set before openProfile so the first page holds ten moments, enough to scroll.
        firstMomentPage = moments(10);
        NewUserCenterActivity profile = openProfile();
        cloud.function(MOMENTS, moments(3));
        AppBarLayout appBar = profile.findViewById(R.id.new_user_center_activity_appbarlayout);
        // The scrolling page is the app bar's sibling, at index 1 of its parent.
        View page = ((ViewGroup) appBar.getParent()).getChildAt(1);

        for (int drag = 0; cloud.pagesAsked(MOMENTS, 1) == 0; drag++) {
            assertTrue("never loaded more", drag < 30);
            // Recorded before the drag: the page cannot scroll further down and the header is
            // fully collapsed.
            boolean atEnd = !page.canScrollVertically(1) && appBar.getTop() == -appBar.getTotalScrollRange();
            Finger.drag(appBar, 360, 1000, 300);
            settle();
            // Any page 1 request is allowed only when the drag began at that end; the loop stops
            // once it is seen, or fails after 30 drags.
            assertTrue("loaded more at scroll " + page.getScrollY() + ", header " + appBar.getTop(), atEnd || cloud.pagesAsked(MOMENTS, 1) == 0);
        }
        // 10 moments from the first page plus 3 loaded gives 13.
        assertEquals(13, ((RecyclerView) profile.findViewById(R.id.new_user_center_recyclerView)).getAdapter().getItemCount());

        // Drags down from 300 to 1000 until page 0 is asked for a second time, which is the
        // refresh.
        for (int drag = 0; cloud.pagesAsked(MOMENTS, 0) == 1; drag++) {
            assertTrue("never refreshed", drag < 30);
            boolean atTop = !page.canScrollVertically(-1) && appBar.getTop() == 0;
            Finger.drag(appBar, 360, 300, 1000);
            settle();
            // A refresh is allowed only when the drag began with the page at its top and the
            // header fully expanded at top 0.
            assertTrue("refreshed at scroll " + page.getScrollY() + ", header " + appBar.getTop(), atTop || cloud.pagesAsked(MOMENTS, 0) == 1);
        }
    }

    @Test
    public void theWishGiftTabWaitsForAProfileThatFailed() {
        // The profile fails while the moments are still stubbed, so only the profile data is
        // missing.
        cloud.functionError(PROFILE, 600, "busy");
        cloud.function(MOMENTS, firstMomentPage);
        NewUserCenterActivity profile = Robolectric.buildActivity(NewUserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewUserCenterActivity.class).putExtra("user_id", "u2")).setup().get();
        settle();

        profile.findViewById(R.id.new_user_center_wish_gift_rl).performClick();
        settle();
        // Not a single page 0 request for wish gifts went out after the tab was tapped.
        assertEquals(0, cloud.pagesAsked(WISH_GIFTS, 0));
    }
}
