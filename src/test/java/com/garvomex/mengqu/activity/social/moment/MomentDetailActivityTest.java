/*
 * Tests the moment detail screen with Robolectric against canned CloudRule answers. open() starts
 * the detail for m1 from a plain activity, as the feeds do, and builds it from the recorded
 * intent. settle() pairs cloud.settle() with 300 ms of main-looper idling, and click() performs a
 * click and then settles. MOMENT is the shared detail answer: moment m1 by u2 with 3 likes and one
 * comment c1 by u3; several tests alter it with String.replace. The tests cover display, rotation,
 * deletion, commenting, liking, gifts, signing in, sharing, comment hearts, unfollowing and
 * opening the detail from a link.
 */
package com.garvomex.mengqu.activity.social.moment;

import static com.garvomex.mengqu.testing.Pixels.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 动态详情: one moment with its comments; comment, like and gift go back to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {
    static final String DETAIL = "cloud_func_display_ugc_detail_in_recommendation_v_3_0";
    static final String COMMENT = "cloud_func_comment_ugc_in_recommendation_v_3_1_0";
    static final String LIKE = "cloud_func_like_ugc_in_recommendation_v_3_0";
    static final String GIFT_LIST = "cloud_func_display_gift_popup_in_recommendation_v_3_1_0";
    static final String GIVE_GIFT = "cloud_func_gift_in_recommendation_v_3_1_0";
    /**
     * The publisher u2 appears as both id and publisherId; the comment test expects comments to go
     * to u2, and the like test expects the count of 3 to become 4.
     */
    static final String MOMENT = "{\"ugcDto\":{\"id\":\"m1\",\"text\":\"hello\",\"createdTime\":1500000000,\"images\":[],"
            + "\"numberOfLike\":3,\"numberOfComment\":1,\"userDto\":{\"id\":\"u2\",\"publisherId\":\"u2\",\"nickname\":\"Ann\"},"
            + "\"commentDtoListAll\":[{\"id\":\"c1\",\"text\":\"nice\",\"userDto\":{\"id\":\"u3\",\"nickname\":\"Bob\"}}]}}";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** Opens the detail the way the feeds do: MomentDetailActivity.start from another screen. */
    private MomentDetailActivity open() {
        Activity feed = Robolectric.setupActivity(Activity.class);
        MomentDetailActivity.start(feed, "m1");
        // The intent is read from the feed activity's shadow, because start was called on that
        // activity.
        Intent intent = shadowOf(feed).getNextStartedActivity();
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    private void signIn() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
    }

    private void settle() {
        cloud.settle();
        // Idles for 300 ms, longer than the 100 ms the message tests use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out at 480 by 4000 binds the rows; a position the layout did not bind
     * gives a null holder and throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheMomentWithItsComments() {
        cloud.function(DETAIL, MOMENT);
        MomentDetailActivity detail = open();

        JsonObject params = cloud.lastCall(DETAIL).params;
        assertEquals("m1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals("Ann", text(detail.getWindow().getDecorView(), R.id.userNameText));
        assertEquals("hello", text(detail.getWindow().getDecorView(), R.id.mTvMomentContent));
        // The title count comes from a moment whose numberOfComment and commentDtoListAll size are
        // both 1.
        assertEquals("全部评论（1）", text(detail.getWindow().getDecorView(), R.id.mTvAllCommentTitle));
        assertEquals("nice", text(row(detail.findViewById(R.id.mAllCommentsRv), 0), R.id.contentText));
    }

    @Test
    public void theDetailSurvivesARotation() {
        cloud.function(DETAIL, MOMENT);
        Activity feed = Robolectric.setupActivity(Activity.class);
        MomentDetailActivity.start(feed, "m1");
        // The ActivityController is kept so that the same activity can be recreated.
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup();
        settle();

        // recreate destroys and rebuilds the activity as a configuration change would; after
        // settling, it must not be finishing and must show the text again.
        detail.recreate();
        settle();

        assertFalse(detail.get().isFinishing());
        assertEquals("hello", text(detail.get().getWindow().getDecorView(), R.id.mTvMomentContent));
    }

    @Test
    public void aDeletedMomentShowsOnlyTheTips() {
        // A deleted moment carries only deleted and tips; the error layout shows the tips and the
        // detail frame is gone.
        cloud.function(DETAIL, "{\"ugcDto\":{\"id\":\"m1\",\"deleted\":true,\"tips\":\"已被删除\"}}");
        MomentDetailActivity detail = open();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.errorLayout_2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mFlMomentDetail).getVisibility());
        assertEquals("已被删除", text(detail.getWindow().getDecorView(), R.id.tipsText));
    }

    @Test
    public void aCommentGoesToThePublisherAndTheDetailReloads() {
        signIn();
        cloud.function(DETAIL, MOMENT);
        cloud.function(COMMENT, "{\"id\":\"c2\",\"text\":\"great\",\"userDto\":{\"id\":\"u1\",\"nickname\":\"Me\"}}");
        MomentDetailActivity detail = open();

        click(detail.findViewById(R.id.repostLayout)); // the comment button (mLlCommentUgc)
        ((EditText) detail.findViewById(R.id.etComment)).setText("great");
        // The comment must go to m1 with userId u2 and an empty id; DETAIL must then be called a
        // second time, so the detail reloads after sending.
        click(detail.findViewById(R.id.sendCommentButton_2));

        JsonObject params = cloud.lastCall(COMMENT).params;
        assertEquals("m1", params.get("ugcId").getAsString());
        assertEquals("u2", params.get("userId").getAsString());
        assertEquals("", params.get("id").getAsString());
        assertEquals("great", params.get("content").getAsString());
        assertEquals(2, cloud.calls().stream().filter(c -> c.function.equals(DETAIL)).count());
    }

    @Test
    public void aLikeCountsOnlyOnceTheServerAgrees() {
        signIn();
        cloud.function(DETAIL, MOMENT);
        cloud.function(LIKE, "true");
        MomentDetailActivity detail = open();

        // The like must send m1 with flag 1, and the shown count must go from 3 to 4 after LIKE
        // answers true.
        click(detail.findViewById(R.id.likeLayout));

        JsonObject params = cloud.lastCall(LIKE).params;
        assertEquals("m1", params.get("ugcId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        assertEquals("4", text(detail.getWindow().getDecorView(), R.id.mTvLikeNumber));
    }

    @Test
    public void aGiftIsSentAsTheChosenGiftTimesTheQuantity() {
        signIn();
        cloud.function(DETAIL, MOMENT);
        cloud.function(GIFT_LIST, "{\"userDto\":{\"mengbi\":100,\"point\":5},\"giftDtoList\":"
                + "[{\"id\":\"g1\",\"name\":\"rose\",\"url\":\"http://img.example/rose.png\",\"price\":2,\"payMethod\":\"mengbi\"}]}");
        cloud.function(GIVE_GIFT, "true");
        MomentDetailActivity detail = open();

        click(detail.findViewById(R.id.giftLayout));
        // The gift panel is a popup window, so its views are found through the content view of the
        // latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the rose at price 2 and then quantity 20 gives valueOfGift 2 × 20 = 40, sent
        // together with gift.quantity 20.
        click(row(panel.findViewById(R.id.gift_recycler), 0).findViewById(R.id.rewardgiftcontainer));
        click(panel.findViewById(R.id.quantity_20_text));
        click(panel.findViewById(R.id.give_gift_button));

        JsonObject sent = cloud.lastCall(GIVE_GIFT).params;
        assertEquals("g1", sent.get("id").getAsString());
        assertEquals("m1", sent.get("ugcId").getAsString());
        assertEquals("u2", sent.get("userId").getAsString());
        assertEquals(40.0, sent.get("valueOfGift").getAsDouble(), 0);
        assertEquals(20, sent.getAsJsonObject("gift").get("quantity").getAsInt());
        // After the gift is given, the latest popup must no longer be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aGiftTheUserCannotPayForLeadsToTheRecharge() {
        signIn();
        cloud.function(DETAIL, MOMENT);
        cloud.function(GIFT_LIST, "{\"userDto\":{\"mengbi\":0,\"point\":0},\"giftDtoList\":"
                + "[{\"id\":\"g1\",\"name\":\"rose\",\"price\":2,\"payMethod\":\"mengbi\"}]}");
        // GIVE_GIFT fails with code 444, and the user has 0 mengbi and 0 points.
        cloud.functionError(GIVE_GIFT, 444, "not enough");
        MomentDetailActivity detail = open();

        click(detail.findViewById(R.id.giftLayout));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(panel.findViewById(R.id.gift_recycler), 0).findViewById(R.id.rewardgiftcontainer));
        click(panel.findViewById(R.id.give_gift_button));
        // After the failure, a newer popup holds the recharge button; tapping it must start
        // RechargeCenterActivity from the detail.
        View prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(prompt.findViewById(R.id.recharge_button));

        assertEquals(RechargeCenterActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCustomQuantityTooLargeForAnIntSendsNoGift() {
        signIn();
        cloud.function(DETAIL, MOMENT);
        cloud.function(GIFT_LIST, "{\"userDto\":{\"mengbi\":100,\"point\":5},\"giftDtoList\":"
                + "[{\"id\":\"g1\",\"name\":\"rose\",\"price\":2,\"payMethod\":\"mengbi\"}]}");
        cloud.function(GIVE_GIFT, "true");
        MomentDetailActivity detail = open();

        click(detail.findViewById(R.id.giftLayout));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(panel.findViewById(R.id.gift_recycler), 0).findViewById(R.id.rewardgiftcontainer));
        click(panel.findViewById(R.id.custom_text));
        ((EditText) detail.findViewById(R.id.mEtInputNumber)).setText("99999999999");
        // The typed 99999999999 exceeds Integer.MAX_VALUE (2147483647); confirming it must make no
        // GIVE_GIFT call at all.
        click(detail.findViewById(R.id.mBtnConfirm));

        assertEquals(0, cloud.calls().stream().filter(c -> c.function.equals(GIVE_GIFT)).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theGiftPanelOpensOnceTheUserHasSignedInFromIt() {
        cloud.function(DETAIL, MOMENT);
        cloud.function(GIFT_LIST, "{\"userDto\":{\"mengbi\":100,\"point\":5},\"giftDtoList\":[]}");
        MomentDetailActivity detail = open();

        // With no one signed in, the gift button starts LoginNewActivity; after signIn, a second
        // tap must open a popup that contains gift_recycler.
        Finger.tap(detail.findViewById(R.id.giftLayout));
        assertEquals(LoginNewActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        signIn();
        Finger.tap(detail.findViewById(R.id.giftLayout));
        settle();

        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel != null && panel.getContentView().findViewById(R.id.gift_recycler) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theShareButtonShowsAndATouchOpensTheShareSheet() {
        cloud.function(DETAIL, MOMENT);
        View share = open().findViewById(R.id.shareLayout);
        // The share button must draw with a non-zero alpha, so it is not fully transparent.
        assertNotEquals(0, Color.alpha(colour(share)));

        Finger.tap(share);
        // A tap must make the latest popup a MySharePopupWindow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MySharePopupWindow);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTappedCommentHeartLooksLikeALoadedHeartOfItsNewState() {
        signIn();
        // The replace appends a second comment c2 that is already liked, so rows 0 and 1 supply
        // the not-liked and liked heart colours to compare against.
        cloud.function(DETAIL, MOMENT.replace("}}]}}", "}},{\"id\":\"c2\",\"text\":\"fine\",\"liked\":true,\"userDto\":{\"id\":\"u4\"}}]}}"));
        cloud.function("cloud_func_like_comment_in_recommendation_v_3_0", "true");
        RecyclerView comments = open().findViewById(R.id.mAllCommentsRv);
        View heart = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeIcon);
        int notLikedColour = colour(heart);
        int likedColour = colour(comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.likeIcon));

        // Tapping the heart of c1 must give it the liked colour of c2, and tapping again must
        // bring back its first colour.
        Finger.tap(heart);
        settle();
        assertEquals(likedColour, colour(heart));
        Finger.tap(heart);
        settle();
        assertEquals(notLikedColour, colour(heart));
    }

    @Test
    public void unfollowingThePublisherAsksFirst() {
        signIn();
        // Inserting followed:true before numberOfLike makes the publisher show as followed.
        cloud.function(DETAIL, MOMENT.replace("\"numberOfLike\"", "\"followed\":true,\"numberOfLike\""));
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        MomentDetailActivity detail = open();
        View root = detail.getWindow().getDecorView();
        assertEquals("已关注", text(root, R.id.followButtonText));

        click(detail.findViewById(R.id.followButtonText));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人？", text(ask.getWindow().getDecorView(), R.id.message));
        // Confirming the dialog must send the follow function with flag -1 and set the button text
        // to 关注.
        click(ask.findViewById(R.id.ok));

        assertEquals(-1, cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("flag").getAsInt());
        assertEquals("关注", text(root, R.id.followButtonText));
    }

    @Test
    public void aSharedLinkOpensTheDetailFromMainActivity() {
        // A link intent to MainActivity with type momentDetailActivity and ugcId m1 must make
        // MainActivity start the detail with ugc_id m1.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "momentDetailActivity").putExtra("ugcId", "m1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("ugc_id"));
    }
}
