/*
 * Robolectric tests for the circle page of the social tab, driven through CloudRule replies
 * registered by cloud-function name. openCircles registers the homepage reply, optionally signs a
 * user in, then builds the SocialTab and keeps the page's list. openCirclePage also touches the 圈子
 * title and draws frames, so pixel colours can be read. The list puts the banner at row 0 and the
 * joined-circles row at row 1, so moments start at row 2. Like, follow and gift tests then read
 * the last call's parameters back from the rule.
 */
package com.garvomex.mengqu.fragment.social.moment;

import static com.garvomex.mengqu.testing.Pixels.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.social.circle.CreateCircleActivity;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.testing.Pixels;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The 圈子 page of the social tab: joined circles, circle moments, banners, likes and gifts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleFragmentTest {
    /**
     * One cloud function serves both the first load and every pull-up load; the two calls differ
     * only in their page parameter.
     */
    private static final String HOME = "cloud_func_circle_homepage_in_circle_v_3_1_0";

    /**
     * A new rule per test, so replies, signed-in users and recorded calls never carry over between
     * tests.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Both fields are set only by openCircles, so every test must call it, directly or through
     * openCirclePage, before using them.
     */
    private SocialTab tab;
    private RecyclerView list;

    /**
     * The JSON has no liked field and a fixed like count of 7. Tests mark a moment as liked by
     * inserting the field in front of the images key, and expect a new like to show 8.
     */
    static String moment(String id, String authorId, String nickname) {
        return "{\"id\":\"" + id + "\",\"text\":\"text of " + id + "\",\"createdTime\":1500000000,\"type\":\"post\","
                + "\"userDto\":{\"id\":\"" + authorId + "\",\"nickname\":\"" + nickname + "\"},"
                + "\"images\":[],\"numberOfLike\":7,\"commentDto\":{\"count\":0}}";
    }

    /**
     * The order matters: the sign-in and the homepage reply must both exist before the SocialTab
     * is built, because building it triggers the page's first load.
     */
    private void openCircles(boolean signedIn, String banners, String circles, String... moments) {
        if (signedIn) {
            // Registers one account and then logs in with the same phone and password, so the page
            // loads as that signed-in user.
            cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
            cloud.logIn("13800000000", "pw");
        }
        // Any of the three arrays can be empty; the moments are joined with commas into a valid
        // JSON array.
        cloud.function(HOME, "{\"bannerDtoList\":[" + banners + "],\"circleDtoList\":[" + circles + "],"
                + "\"ugcDtoList\":[" + String.join(",", moments) + "]}");
        tab = new SocialTab(cloud);
        list = tab.page(CircleFragment.class).getView().findViewById(R.id.fragment_circle_rv);
    }

    /** Rows 0 and 1 are the banner and the joined circles, so moment i sits at row i + 2. */
    private View momentRow(int index) {
        return tab.row(list, index + 2);
    }

    /**
     * Both the feed tests and the paging assertions identify a row by its author's nickname.
     */
    private static String nickname(View row) {
        return ((TextView) row.findViewById(R.id.tv_ugc_user_nickname)).getText().toString();
    }

    @Test
    public void pageShowsJoinedCirclesAndMomentsAndLoadsTheNextPage() {
        openCircles(false, "", "{\"id\":\"c1\",\"name\":\"猫圈\",\"numberOfNewStuff\":3}", moment("m1", "u2", "Ann"));

        // The first load asks for page 0.
        assertEquals(0, cloud.lastCall(HOME).params.get("page").getAsInt());
        RecyclerView joined = tab.row(list, 1).findViewById(R.id.rv_joined_circles);
        assertEquals("猫圈", ((TextView) tab.row(joined, 0).findViewById(R.id.nameView)).getText().toString());
        assertEquals("Ann", nickname(momentRow(0)));

        // A later registration decides what the next call returns; the assertions below rely on
        // the next page holding only Bob's moment.
        cloud.function(HOME, "{\"ugcDtoList\":[" + moment("m2", "u3", "Bob") + "]}");
        // Dragging upward from y 700 to y 100 on the refresh layout is the pull-up that loads the
        // next page.
        tab.drag(tab.page(CircleFragment.class).getView().findViewById(R.id.smart_refresh_layout), 700, 100);

        assertEquals(1, cloud.lastCall(HOME).params.get("page").getAsInt());
        // 4 rows = banner + joined circles + Ann + Bob, so the second page is appended rather than
        // replacing the first.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Ann", nickname(momentRow(0)));
        assertEquals("Bob", nickname(momentRow(1)));
    }

    /** Opens the 圈子 page as a user does, by touching its tab. */
    private void openCirclePage(String... moments) {
        // The user is always signed in here, with no banners or joined circles, so only the
        // moments differ between tests.
        openCircles(true, "", "", moments);
        // The tab is touched through its visible title text, just as a user would do.
        Finger.tap(tab.main.getWindow().getDecorView(), "圈子");
        // Idling the main looper for a second lets posted work, such as the pager's page change,
        // run before the frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int frame = 0; frame < 2; frame++) {   // the pager scrolls to the page as the screen draws
            Pixels.draw(tab.main.getWindow().getDecorView());
        }
    }

    @Test
    public void followReadsFollowedAndAfterUnfollowingFollowAgain() {
        openCirclePage(moment("m1", "u2", "Ann"));
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        TextView follow = momentRow(0).findViewById(R.id.tv_ugc_follow_button);

        // The first tap follows directly, with no confirmation.
        Finger.tap(follow);
        tab.settle();
        assertEquals("已关注", follow.getText().toString());
        Finger.tap(follow);
        // Unfollowing asks for confirmation first, so the second tap opens a dialog and its ok
        // button sends the request.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        tab.settle();
        // A flag of -1 is the unfollow request; the like and follow tests use 1 for the opposite.
        assertEquals(-1, cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("flag").getAsInt());
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void aTappedHeartLooksLikeALoadedHeartOfItsNewState() {
        // Only the first moment is liked, so the two hearts start in opposite states.
        openCirclePage(moment("m1", "u2", "Ann").replace("\"images\"", "\"liked\":true,\"images\""), moment("m2", "u3", "Bob"));
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        View liked = momentRow(0).findViewById(R.id.iv_ugc_like);
        View notLiked = momentRow(1).findViewById(R.id.iv_ugc_like);
        // The colours are sampled before any tap, so after both taps each heart must look exactly
        // like the loaded heart of the other state.
        int likedColour = colour(liked);
        int notLikedColour = colour(notLiked);

        Finger.tap(liked);
        Finger.tap(notLiked);
        tab.settle();
        assertEquals(notLikedColour, colour(liked));
        assertEquals(likedColour, colour(notLiked));
    }

    @Test
    public void noJoinedCircleShowsTheHintAndNoRow() {
        // An empty circles array must show the hint and hide the joined-circles list, rather than
        // show an empty row.
        openCircles(false, "", "", moment("m1", "u2", "Ann"));
        View joinedRow = tab.row(list, 1);
        assertEquals(View.VISIBLE, joinedRow.findViewById(R.id.tv_empty_circle_hint).getVisibility());
        assertEquals(View.GONE, joinedRow.findViewById(R.id.rv_joined_circles).getVisibility());
    }

    @Test
    public void discountBannerOpensTheFlashSale() {
        openCircles(false, "{\"id\":\"d1\",\"code\":\"C\",\"url\":\"\"}", "", moment("m1", "u2", "Ann"));
        // The banner view's first child is its pager, and the pager's first child is the page that
        // gets clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab.row(list, 0).findViewById(R.id.banner_circle)).getChildAt(0);

        tab.click(pager.getChildAt(0));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlashSaleActivity.class.getName(), next.getComponent().getClassName());
        // The banner's id reaches the flash-sale screen as its discount_id extra.
        assertEquals("d1", next.getStringExtra("discount_id"));
    }

    @Test
    public void createCircleEntryOpensTheCreateScreen() {
        openCircles(true, "", "", moment("m1", "u2", "Ann"));
        // The create entry sits in the joined-circles row, row 1.
        tab.click(tab.row(list, 1).findViewById(R.id.tv_join_circle_area));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), next.getComponent().getClassName());
        // The boolean extra tells the create screen it was opened to create a circle; false would
        // be read if it were absent.
        assertTrue(next.getBooleanExtra("circle_is_create_circle", false));
    }

    @Test
    public void likeOnALaterPageSendsThatMoment() {
        openCircles(true, "", "", moment("m1", "u2", "Ann"));
        cloud.function(HOME, "{\"ugcDtoList\":[" + moment("m2", "u3", "Bob") + "]}");
        list.scrollToPosition(2);   // the user scrolls to the last moment before pulling up
        tab.settle();
        // The pull-up appends m2, so the moment clicked below comes from the second page.
        tab.drag(tab.page(CircleFragment.class).getView().findViewById(R.id.smart_refresh_layout), 700, 100);
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");

        // momentRow(1) is list row 3, the first moment of the second page.
        tab.click(momentRow(1).findViewById(R.id.iv_ugc_like));

        JsonObject params = cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params;
        // The request must name m2 and its author u3, not the first page's moment at the same
        // index within its page.
        assertEquals("m2", params.get("ugcId").getAsString());
        assertEquals("u3", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        // The like count goes up from 7 to 8 at once after the like call.
        assertEquals("8", ((TextView) momentRow(1).findViewById(R.id.tv_ugc_like)).getText().toString());
    }

    @Test
    public void giftSheetSendsTheChosenGiftAndCountAndTheRedrawnRowKeepsItsLike() {
        openCirclePage(moment("m1", "u2", "Ann"));
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50,\"point\":3},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        // The moment is liked first, so the check below shows that redrawing the row after a gift
        // keeps the like.
        Finger.tap(momentRow(0).findViewById(R.id.iv_ugc_like));
        tab.settle();
        int likedColour = colour(momentRow(0).findViewById(R.id.iv_ugc_like));

        // The comment icon opens the gift sheet as a popup window, so the sheet is found through
        // the latest popup rather than the page.
        tab.click(momentRow(0).findViewById(R.id.iv_ugc_comment));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the only gift row, priced 5 and paid in mengbi.
        tab.click(tab.row((RecyclerView) sheet.findViewById(R.id.rv_menu_gift_list), 0).findViewById(R.id.rewardgiftcontainer));
        // The 20-times button sets the quantity to 20.
        tab.click(sheet.findViewById(R.id.tv_common_times_twenty));
        tab.click(sheet.findViewById(R.id.btn_reward_sender));

        JsonObject params = cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params;
        assertEquals("g1", params.get("id").getAsString());
        assertEquals("m1", params.get("ugcId").getAsString());
        // valueOfGift 100 = price 5 × quantity 20.
        assertEquals(100, params.get("valueOfGift").getAsInt());
        assertEquals(20, params.getAsJsonObject("gift").get("quantity").getAsInt());
        // After the gift is sent, the redrawn row still shows the count of 8 and the liked heart.
        assertEquals("8", ((TextView) momentRow(0).findViewById(R.id.tv_ugc_like)).getText().toString());
        assertEquals(likedColour, colour(momentRow(0).findViewById(R.id.iv_ugc_like)));
        // Tapping the heart again must unlike (flag -1), which proves that the redrawn row still
        // holds the liked state and not just the liked look.
        Finger.tap(momentRow(0).findViewById(R.id.iv_ugc_like));
        tab.settle();
        assertEquals(-1, cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params.get("flag").getAsInt());
    }
}
