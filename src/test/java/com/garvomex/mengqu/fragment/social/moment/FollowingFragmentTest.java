/*
 * Robolectric tests for the following page of the social tab: the feed of followed users' moments,
 * the recommended-users row, and likes, gifts, reposts and author links on the moment rows. Each
 * test registers the following feed reply under its cloud-function name before the tab is built,
 * because building the tab triggers the first load. openFollowing builds the tab and returns the
 * page's list; touchFollowing also touches the 关注 title, idles and draws a frame, which the tests
 * that tap by position or read pixels need. The recommended-users row sits at row 1, so a feed's
 * second moment is at row 2.
 */
package com.garvomex.mengqu.fragment.social.moment;

import static com.garvomex.mengqu.testing.Pixels.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.RepostMomentActivity;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.testing.Pixels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The 关注 page of the social tab: moments of followed users, or recommendations when there are none. */
@RunWith(RobolectricTestRunner.class)
public class FollowingFragmentTest {
    /**
     * The feed's cloud function; the first load asks it for page 0.
     */
    private static final String FOLLOWING = "cloud_func_daily_life_of_following_in_user_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * The one-element array is an out parameter: the caller gets the built SocialTab through it
     * and the list as the return value.
     */
    private RecyclerView openFollowing(SocialTab[] tab) {
        tab[0] = new SocialTab(cloud);
        return tab[0].page(FollowingFragment.class).getView().findViewById(R.id.recyclerView_18);
    }

    @Test
    public void feedShowsFollowedMomentsWithTheRecommendedUsersSecond() {
        // Two moments by Ann and one recommended user, Eve.
        cloud.function(FOLLOWING, "{\"followed\":true,"
                + "\"ugcDtoList\":[{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"text\":\"hello\",\"images\":[],"
                + "\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"}},"
                + "{\"id\":\"m2\",\"specifiedType\":\"ugc\",\"text\":\"again\",\"images\":[],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"}}],"
                + "\"userDtoList\":[{\"id\":\"u5\",\"nickname\":\"Eve\"}]}");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = openFollowing(tab);

        assertEquals(0, cloud.lastCall(FOLLOWING).params.get("page").getAsInt());
        // 3 rows = two moments + the recommended-users row, which is placed second, so the second
        // moment ends up at row 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) tab[0].row(list, 0).findViewById(R.id.nickNameTextView)).getText().toString());
        // The moment has no followed field, so its author's button reads 关注.
        assertEquals("关注", ((TextView) tab[0].row(list, 0).findViewById(R.id.iv_dynamic_personal_follow_btn)).getText().toString());
        RecyclerView users = tab[0].row(list, 1).findViewById(R.id.userCenterFollowRecommendUser);
        assertEquals("Eve", ((TextView) tab[0].row(users, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("again", ((TextView) tab[0].row(list, 2).findViewById(R.id.userDynamicPublishMessageTextView)).getText().toString());
    }

    @Test
    public void withNothingFollowedItSaysSoAndRecommendsUsers() {
        // With followed false and no moments, the page shows only the hint row and the
        // recommended-users row, which makes 2 rows.
        cloud.function(FOLLOWING, "{\"followed\":false,\"ugcDtoList\":[],\"userDtoList\":[{\"id\":\"u5\",\"nickname\":\"Eve\"}]}");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = openFollowing(tab);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("您还没有还关注任何人！", ((TextView) tab[0].row(list, 0).findViewById(R.id.empty_hint)).getText().toString());
    }

    @Test
    public void aTextOnlyMomentSentWithoutAnImageListShowsItsText() {
        // The images key is left out entirely; the row must still bind its text.
        cloud.function(FOLLOWING, "{\"followed\":true,\"ugcDtoList\":[{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"text\":\"hello\","
                + "\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"}}],\"userDtoList\":[]}");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = openFollowing(tab);

        assertEquals("hello", ((TextView) tab[0].row(list, 0).findViewById(R.id.userDynamicPublishMessageTextView)).getText().toString());
    }

    /** The user touches the 关注 title; a drawn frame ends the pager's slide to the page. */
    private RecyclerView touchFollowing(SocialTab[] tab) {
        RecyclerView list = openFollowing(tab);
        Finger.tap(tab[0].main.getWindow().getDecorView(), "关注");
        // Lets the pager's posted page change run before the frame that finishes the slide is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Pixels.draw(tab[0].main.getWindow().getDecorView());
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void giftSheetSendsTheChosenGift() {
        // Gifts are sent as a signed-in user, so an account is registered and logged in before the
        // tab is built.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(FOLLOWING, "{\"followed\":true,\"ugcDtoList\":[{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"text\":\"hello\","
                + "\"images\":[],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"}}],\"userDtoList\":[]}");
        // The wallet holds 50 mengbi and the only gift costs 5.
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = touchFollowing(tab);

        // The reward icon opens the gift sheet as a popup, read through the latest popup window.
        tab[0].click(tab[0].row(list, 0).findViewById(R.id.userDynamicPublishRewardImageView));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tab[0].click(tab[0].row(sheet.findViewById(R.id.mRewardGiftListRv), 0).findViewById(R.id.rewardgiftcontainer));
        // The send button is found and tapped by its 赠送 text.
        Finger.tap(sheet, "赠送");
        tab[0].settle();

        assertEquals("m1", cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params.get("ugcId").getAsString());

        // The sheet is opened again for the second round and looked up again through the latest
        // popup window.
        tab[0].click(tab[0].row(list, 0).findViewById(R.id.userDynamicPublishRewardImageView));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tab[0].click(tab[0].row(sheet.findViewById(R.id.mRewardGiftListRv), 0).findViewById(R.id.rewardgiftcontainer));
        // The custom-quantity option is found by its 自定义 text.
        Finger.tap(sheet, "自定义");
        // The quantity field and the confirm button are looked up in the page's view, not in the
        // sheet.
        View page = tab[0].page(FollowingFragment.class).getView();
        ((EditText) page.findViewById(R.id.mEtInputNumber)).setText("7");
        Finger.tap(page.findViewById(R.id.mBtnConfirm));
        tab[0].settle();
        // The typed 7 is sent as the gift quantity.
        assertEquals(7, cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params.getAsJsonObject("gift").get("quantity").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTappedHeartLooksLikeALoadedHeartOfItsNewState() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // The template has no text or nickname. Its first copy gets liked inserted before the
        // images key; the second copy becomes m2 and stays not liked.
        String moment = "{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"images\":[],\"followed\":true,\"userDto\":{\"id\":\"u2\"}}";
        cloud.function(FOLLOWING, "{\"followed\":true,\"ugcDtoList\":[" + moment.replace("\"images\"", "\"liked\":true,\"images\"")
                + "," + moment.replace("m1", "m2") + "]}");
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = touchFollowing(tab);
        View heart = tab[0].row(list, 0).findViewById(R.id.userDynamicPublishLikeImageView);
        int likedColour = colour(heart);
        // The not-liked heart is read from row 2, because row 1 is the recommended-users row.
        int notLikedColour = colour(tab[0].row(list, 2).findViewById(R.id.userDynamicPublishLikeImageView));

        Finger.tap(heart);
        tab[0].settle();
        // The first tap unlikes, so the heart must match the loaded not-liked heart.
        assertEquals(notLikedColour, colour(heart));
        Finger.tap(heart);
        tab[0].settle();
        // The second tap likes again and must bring back the loaded liked colour.
        assertEquals(likedColour, colour(heart));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLastRowsRepostIconScrollsClearOfTheNewMomentButtonAndPreviewsTheMomentsText() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // Three images make the row tall. The atPersonLink entry ties @Eve in the text to user u5.
        String moment = "{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"text\":\"hello @Eve\",\"atPersonLink\":[{\"id\":\"u5\",\"atWho\":\"@Eve\"}],\"images\":[\"a.jpg\",\"b.jpg\",\"c.jpg\"],\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"}}";
        cloud.function(FOLLOWING, "{\"followed\":true,\"ugcDtoList\":[" + moment + "," + moment.replace("m1", "m2")
                + "],\"userDtoList\":[{\"id\":\"u5\",\"nickname\":\"Eve\"}]}");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = touchFollowing(tab);

        // The large scroll goes as far down as the list allows, so the last row ends up in its
        // final place.
        list.scrollBy(0, 100000);
        // Drawing a frame applies the scroll before the icon is tapped by its position on screen.
        Pixels.draw(tab[0].main.getWindow().getDecorView());
        // Adapter position 2 is the second moment, after the recommended-users row.
        Finger.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.userDynamicPublishMoreImageView));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepostMomentActivity.class.getName(), next.getComponent().getClassName());
        // The repost screen is built from the captured intent, so its preview shows what the feed
        // passed to it.
        RepostMomentActivity repost = Robolectric.buildActivity(RepostMomentActivity.class, next).setup().get();
        TextView preview = repost.findViewById(R.id.tv_ugc_content);
        // "hello " is six characters long, so @Eve covers characters 6 to 10, the range checked
        // for a link below.
        assertEquals("hello @Eve", preview.getText().toString());
        assertEquals(1, SpannableString.valueOf(preview.getText()).getSpans(6, 10, ClickableSpan.class).length); // @Eve links to Eve
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappingTheOriginalAuthorOfARepostOpensTheirPage() {
        // A repost by Ann whose originalUgcDto was written by Bob (u3).
        cloud.function(FOLLOWING, "{\"followed\":true,\"ugcDtoList\":[{\"id\":\"m1\",\"specifiedType\":\"ugc\",\"text\":\"look\",\"images\":[],"
                + "\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"},\"originalUgcDto\":{\"text\":\"old\",\"images\":[],"
                + "\"userDto\":{\"id\":\"u3\",\"nickname\":\"Bob\"}}}],\"userDtoList\":[]}");
        SocialTab[] tab = new SocialTab[1];
        RecyclerView list = touchFollowing(tab);
        View original = tab[0].row(list, 0).findViewById(R.id.dynamic_picture_repost_original_text_view);

        // Raw down and up events 50 ms apart, at one point near the view's top-left corner, give a
        // precise tap on the original text view.
        long t = SystemClock.uptimeMillis();
        original.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)); // on "@Bob"
        original.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals(NewUserCenterActivity.class.getName(), next.getComponent().getClassName());
        // The opened user page must be the original author's (u3), not the reposter's (u2).
        assertEquals("u3", next.getStringExtra("user_id"));
    }
}
