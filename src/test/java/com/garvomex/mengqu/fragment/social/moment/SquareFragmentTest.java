/*
 * Drives the 广场 page of the social tab against a fake cloud. Each test registers the cloud answers
 * it needs, builds the tab through `openSquare` and finds moment rows by adapter position. It then
 * clicks or drags, and checks the parameters of the last cloud call, the dialogs, popups and
 * labels shown, or the screen started. `openSquare` must run before any helper that uses `tab` or
 * `list`; `failedFirstLoadShowsTheRetryLayout` builds the tab by itself.
 */
package com.garvomex.mengqu.fragment.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.activity.social.moment.RepostMomentActivity;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The 广场 page of the social tab: feed, like, unfollow, gifts, share, report and invite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SquareFragmentTest {
    /**
     * The feed function; each load and refresh calls it with a page number.
     */
    private static final String SQUARE = "cloud_func_display_ugc_in_recommendation_v3_0";
    private static final String CIRCLE = "{\"circleId\":\"c1\",\"name\":\"猫圈\"}";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Both are set by `openSquare`.
     */
    private SocialTab tab;
    private RecyclerView list;

    /**
     * Every moment has 7 likes, no comments and no pictures, so a like is expected to show 8 and
     * an unlike 7.
     */
    private static String moment(String id, String authorId, String nickname, boolean followed) {
        return "{\"id\":\"" + id + "\",\"text\":\"text of " + id + "\",\"createdTime\":1500000000,\"type\":\"post\","
                + "\"userDto\":{\"id\":\"" + authorId + "\",\"nickname\":\"" + nickname + "\"},"
                + "\"images\":[],\"numberOfLike\":7,\"followed\":" + followed + ",\"commentDto\":{\"count\":0}}";
    }

    private void openSquare(boolean signedIn, String... moments) {
        // Signing in registers u1 and logs in before the tab exists. Signed out, a like opens the
        // login screen.
        if (signedIn) {
            cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
            cloud.logIn("13800000000", "pw");
        }
        // The moments are joined into the feed's ugcDtoList.
        cloud.function(SQUARE, "{\"ugcDtoList\":[" + String.join(",", moments) + "]}");
        tab = new SocialTab(cloud);
        list = tab.page(SquareFragment.class).getView().findViewById(R.id.fragmentSocialRv);
    }

    /** Signed in: three moments, then the circle row (position 4) and the row of recommended users, each if its list has any. */
    private void openSquareWith(String circles, String users) {
        // The third moment string closes the ugcDtoList array and opens two more keys. The feed
        // then reads {"ugcDtoList":[m1,m2,m3],"circleDtoList":[circles],"userDtoList":[users]},
        // and an empty string gives an empty list.
        openSquare(true, moment("m1", "u2", "Ann", false), moment("m2", "u3", "Bob", false), moment("m3", "u4", "Cat", false)
                + "],\"circleDtoList\":[" + circles + "],\"userDtoList\":[" + users);
    }

    /** The first circle of the circle row. */
    private View circleRow() {
        // The circle row holds a horizontal list whose first column has its own list of circles.
        RecyclerView columns = tab.row(list, 4).findViewById(R.id.rv_circle_list);
        return tab.row((RecyclerView) tab.row(columns, 0).findViewById(R.id.circle_recycler_view), 0);
    }

    /** Position 0 is the feed's header row, so moment i sits at position i + 1. */
    private View momentRow(int index) {
        return tab.row(list, index + 1);
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the last popup window shown in the application; gift, share, more
        // and report sheets are read from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void feedShowsTheFirstPageAndLoadsTheNextOnPullUp() {
        openSquare(false, moment("m1", "u2", "Ann", false), moment("m2", "u3", "Bob", false));

        // The first load asks for page 0.
        assertEquals(0, cloud.lastCall(SQUARE).params.get("page").getAsInt());
        // Two moments plus the header row make 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) momentRow(0).findViewById(R.id.tv_ugc_nickname)).getText().toString());
        assertEquals("text of m2", ((TextView) momentRow(1).findViewById(R.id.tv_content)).getText().toString());

        cloud.function(SQUARE, "{\"ugcDtoList\":[" + moment("m3", "u4", "Cat", false) + "]}");
        // Dragging from 700 up to 100 pulls up, which loads the next page.
        tab.drag(tab.page(SquareFragment.class).getView().findViewById(R.id.refreshLayout_2), 700, 100);

        // The pull-up asks for page 1, and its one moment is appended, giving 4 items.
        assertEquals(1, cloud.lastCall(SQUARE).params.get("page").getAsInt());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void threeMomentsAreFollowedByTheCircleRowAndThenTheUserRow() {
        openSquareWith(CIRCLE, "{\"id\":\"u9\",\"nickname\":\"Eve\"}");

        // Header, three moments, the circle row and the user row make 6 items.
        assertEquals(6, list.getAdapter().getItemCount());
        assertNotNull(tab.row(list, 4).findViewById(R.id.rv_circle_list));
        RecyclerView users = tab.row(list, 5).findViewById(R.id.rv_ugc_user_list);
        assertNotNull(users);
        assertEquals("Eve", ((TextView) tab.row(users, 0).findViewById(R.id.nickname_text)).getText().toString());
    }

    @Test
    public void joinedCircleStaysJoinedWhenItsRowIsBoundAgain() {
        // No users, so only the circle row follows the moments.
        openSquareWith(CIRCLE, "");
        cloud.function("cloud_func_to_be_member_in_circle_v_3_1_0", "true");
        tab.click(circleRow().findViewById(R.id.join_button));
        // Flag 1 asks to join.
        assertEquals(1, cloud.lastCall("cloud_func_to_be_member_in_circle_v_3_1_0").params.get("flag").getAsInt());

        list.getAdapter().notifyDataSetChanged();   // the row is bound again, as after a scroll
        TextView join = circleRow().findViewById(R.id.join_button);
        // The joined label holds after the rebind, so the join is not lost when the row is bound
        // again.
        assertEquals("已加入", join.getText().toString());
        tab.click(join);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());   // leaving asks first

        View window = leave.getWindow().getDecorView();   // the back key closes the question
        // A down and an up event together make one press of the back key.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tab.settle();
        assertFalse(leave.isShowing());
        tab.click(join);
        // The second tap must show a new dialog, not the one the back key closed.
        assertTrue(ShadowDialog.getLatestDialog() != leave && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followedUserStaysFollowedWhenTheUserRowIsBoundAgain() {
        // With no circles, the user row moves up to position 4.
        openSquareWith("", "{\"id\":\"u9\",\"nickname\":\"Eve\"}");
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        tab.click(tab.row((RecyclerView) tab.row(list, 4).findViewById(R.id.rv_ugc_user_list), 0).findViewById(R.id.follow_button));

        list.getAdapter().notifyDataSetChanged();   // the row is bound again, as after a scroll
        TextView follow = tab.row((RecyclerView) tab.row(list, 4).findViewById(R.id.rv_ugc_user_list), 0).findViewById(R.id.follow_button);
        assertEquals("已关注", follow.getText().toString());
        tab.click(follow);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // unfollowing asks first
    }

    @Test
    public void followAnsweredAfterItsCardShowsAnotherUserLeavesThatCardAsItIs() {
        // Twelve users, enough that the user row scrolls sideways and recycles its cards.
        openSquareWith("", CloudRule.items("{\"id\":\"u#\",\"nickname\":\"N#\"}", 12));
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        RecyclerView users = tab.row(list, 4).findViewById(R.id.rv_ugc_user_list);
        TextView follow = tab.row(users, 0).findViewById(R.id.follow_button);
        follow.performClick();   // the answer comes when the looper runs
        RecyclerView.ViewHolder card = null;
        // Scrolls 150 px at a time, at most 12 times, until the follow button's card shows a
        // position other than 0. The follow answer is still waiting at that point.
        for (int i = 0; i < 12 && (card == null || card.getAdapterPosition() == 0); i++) {
            users.scrollBy(150, 0);
            card = users.findContainingViewHolder(follow);
        }
        // Runs the looper, which delivers the follow answer after the card was reused.
        tab.settle();

        // The reused card keeps its own state and shows no follow meant for the first user.
        assertEquals("关注", follow.getText().toString());
        tab.click(follow);
        // The check expects the user at position p to have id "u" + p, so a tap follows the user
        // the card now shows.
        assertEquals("u" + card.getAdapterPosition(), cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("userId").getAsString());
    }

    @Test
    public void textOnlyMomentSentWithoutPicturesIsShown() {
        // The images key is removed altogether, not just emptied.
        openSquare(false, moment("m1", "u2", "Ann", false).replace("\"images\":[],", ""));
        assertEquals("text of m1", ((TextView) momentRow(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void failedFirstLoadShowsTheRetryLayout() {
        // The first load fails, so the page shows its retry layout in place of the feed.
        cloud.functionError(SQUARE, 600, "busy");
        tab = new SocialTab(cloud);
        View page = tab.page(SquareFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.errorLayout_2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.refreshLayout_2).getVisibility());
    }

    @Test
    public void likeSendsTheMomentAndCountsUpAndASecondLikeAfterARedrawUnlikes() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_like));

        JsonObject params = cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params;
        assertEquals("m1", params.get("ugcId").getAsString());
        assertEquals("u2", params.get("userId").getAsString());
        // Flag 1 is a like; the count goes from 7 to 8.
        assertEquals(1, params.get("flag").getAsInt());
        assertEquals("8", ((TextView) momentRow(0).findViewById(R.id.tv_like_count)).getText().toString());

        list.getAdapter().notifyDataSetChanged();   // the row is bound again, as after a gift or a scroll
        tab.click(momentRow(0).findViewById(R.id.btn_like));
        // After the rebind the row still knows it is liked, so a second tap sends -1 and the count
        // falls back to 7.
        assertEquals(-1, cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params.get("flag").getAsInt());
        assertEquals("7", ((TextView) momentRow(0).findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void likeAndFollowReachAMomentOfALoadedPage() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        cloud.function(SQUARE, "{\"ugcDtoList\":[" + moment("m2", "u3", "Bob", false) + "]}");
        // The pull-up loads m2 as the second page; row 1 then belongs to that page.
        tab.drag(tab.page(SquareFragment.class).getView().findViewById(R.id.refreshLayout_2), 700, 100);
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");

        tab.click(momentRow(1).findViewById(R.id.btn_like));
        tab.click(momentRow(1).findViewById(R.id.btn_follow));

        assertEquals("m2", cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params.get("ugcId").getAsString());
        assertEquals("u3", cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("userId").getAsString());
    }

    @Test
    public void likeStillReachesAShownMomentAfterAFailedRefresh() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        // The next feed call fails, so the pull-down refresh below fails.
        cloud.functionError(SQUARE, 600, "busy");
        tab.row(list, 0);   // the user pulls down from the top of the feed
        tab.drag(tab.page(SquareFragment.class).getView().findViewById(R.id.refreshLayout_2), 100, 700);
        // Page 0 was asked twice, once by the first load and once by the failed refresh.
        assertEquals(2, cloud.pagesAsked(SQUARE, 0));
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_like));

        // The like still names m1, so the failed refresh left the shown moment in place.
        assertEquals("m1", cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params.get("ugcId").getAsString());
    }

    @Test
    public void likeWhenSignedOutOpensLogin() {
        openSquare(false, moment("m1", "u2", "Ann", false));
        tab.click(momentRow(0).findViewById(R.id.btn_like));
        assertEquals(LoginNewActivity.class.getName(), SocialTab.nextStarted());
    }

    @Test
    public void unfollowAsksFirstThenSendsMinusOne() {
        // The author is already followed, so the button starts as 已关注.
        openSquare(true, moment("m1", "u2", "Ann", true));
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        TextView follow = momentRow(0).findViewById(R.id.btn_follow);
        assertEquals("已关注", follow.getText().toString());

        tab.click(follow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定不再关注此人？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tab.click(dialog.findViewById(R.id.ok));

        // Confirming sends flag -1 for the author and closes the dialog; the button goes back to
        // 关注.
        assertEquals(-1, cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("flag").getAsInt());
        assertEquals("u2", cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("userId").getAsString());
        assertFalse(dialog.isShowing());
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void refreshedRowShowsNothingOfTheRepostItReplaced() {
        // A repost with a pictured original and one comment, so the original and the commenter
        // views are shown.
        openSquare(false, "{\"id\":\"m1\",\"text\":\"look\",\"createdTime\":1500000000,\"type\":\"relay\","
                + "\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"},\"images\":[],"
                + "\"originalUgcDto\":{\"id\":\"m0\",\"text\":\"old news\",\"images\":[\"http://img.example/1.jpg\"],"
                + "\"userDto\":{\"id\":\"u3\",\"nickname\":\"Bob\"}},"
                + "\"commentDto\":{\"count\":1,\"commentDtoList\":[{\"id\":\"k1\",\"userDto\":{\"id\":\"u4\",\"nickname\":\"Cat\",\"text\":\"nice\"}}]}}");
        assertTrue(momentRow(0).findViewById(R.id.tv_original_content).isShown());
        assertTrue(momentRow(0).findViewById(R.id.tv_first_commenter_name).isShown());

        // The refresh replaces it with a plain moment that has no original and no comments.
        cloud.function(SQUARE, "{\"ugcDtoList\":[" + moment("m2", "u5", "Dan", false) + "]}");
        tab.row(list, 0);   // the user pulls down from the top of the feed
        tab.drag(tab.page(SquareFragment.class).getView().findViewById(R.id.refreshLayout_2), 100, 700);

        View row = momentRow(0);
        assertEquals("text of m2", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The rebound row must hide the repost's original and its commenter.
        assertFalse(row.findViewById(R.id.tv_original_content).isShown());
        assertFalse(row.findViewById(R.id.tv_first_commenter_name).isShown());
    }

    @Test
    public void giftSheetSendsTheChosenGiftInCoins() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        // The user has 50 coins and the one gift costs 5 coins.
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50,\"point\":3},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_gift));
        View sheet = latestPopup().getContentView();
        // The sheet shows the coin balance from the popup answer.
        assertEquals("50", ((TextView) sheet.findViewById(R.id.mTvMengbiCount)).getText().toString());
        RecyclerView gifts = sheet.findViewById(R.id.mRvRewardGift);
        tab.click(tab.row(gifts, 0).findViewById(R.id.rewardgiftcontainer));
        tab.click(sheet.findViewById(R.id.mTvLove));   // the 20 chip
        Finger.tap(sheet, "赠送");
        tab.settle();

        JsonObject params = cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params;
        assertEquals("g1", params.get("id").getAsString());
        assertEquals("m1", params.get("ugcId").getAsString());
        assertEquals("u2", params.get("userId").getAsString());
        // Value is price times quantity: 5 × 20 = 100.
        assertEquals(100, params.get("valueOfGift").getAsInt());
        assertEquals(20, params.getAsJsonObject("gift").get("quantity").getAsInt());
    }

    @Test
    public void typedCountIsSentByTheConfirmButton() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_gift));
        View sheet = latestPopup().getContentView();
        tab.click(tab.row((RecyclerView) sheet.findViewById(R.id.mRvRewardGift), 0).findViewById(R.id.rewardgiftcontainer));
        // 自定义 opens a number field on the page itself, which is why the field and its confirm
        // button are found through the page view.
        Finger.tap(sheet, "自定义");
        View page = tab.page(SquareFragment.class).getView();
        ((EditText) page.findViewById(R.id.mEtInputNumber)).setText("7");
        Finger.tap(page.findViewById(R.id.mBtnConfirm));
        tab.settle();

        assertEquals(7, cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params.getAsJsonObject("gift").get("quantity").getAsInt());
    }

    @Test
    public void shortOfCoinsLeadsToTheRechargeCentre() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        // The user has 1 coin for a gift costing 5, and the gift call fails with code 444.
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":1},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.functionError("cloud_func_gift_in_recommendation_v_3_1_0", 444, "not enough");

        tab.click(momentRow(0).findViewById(R.id.btn_gift));
        View sheet = latestPopup().getContentView();
        tab.click(tab.row((RecyclerView) sheet.findViewById(R.id.mRvRewardGift), 0).findViewById(R.id.rewardgiftcontainer));
        Finger.tap(sheet, "赠送");
        tab.settle();

        // After the failure, the latest popup is the hint that leads to recharging.
        View hint = latestPopup().getContentView();
        tab.click(hint.findViewById(R.id.mBtnRecharge));
        assertEquals(RechargeCenterActivity.class.getName(), SocialTab.nextStarted());
    }

    @Test
    public void shareSheetRepostsTheMoment() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        tab.click(momentRow(0).findViewById(R.id.btn_share));

        tab.click(latestPopup().getContentView().findViewById(R.id.forward_share));
        assertEquals(RepostMomentActivity.class.getName(), SocialTab.nextStarted());
    }

    @Test
    public void reportSendsTheChosenReason() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        cloud.function("cloud_func_report_in_recommendation_v_3_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_more));
        tab.click(latestPopup().getContentView().findViewById(R.id.more_operation_report));
        View report = latestPopup().getContentView();
        // Picks the third reason, at index 2.
        tab.click(tab.row((RecyclerView) report.findViewById(R.id.mRvReasons), 2).findViewById(R.id.reason_container));
        tab.click(report.findViewById(2131691507));

        JsonObject params = cloud.lastCall("cloud_func_report_in_recommendation_v_3_0").params;
        assertEquals("m1", params.get("ugcId").getAsString());
        // The reason sent is the text of that entry in the fragment's reason array.
        assertEquals(SquareFragment.reportReasons[2], params.get("reason").getAsString());
    }

    @Test
    public void inviteSpokesmanSendsThePeriodInDays() {
        openSquare(true, moment("m1", "u2", "Ann", false));
        cloud.function("cloud_func_shopper_invite_user_to_be_the_face_in_circle_v_3_1_0", "true");

        tab.click(momentRow(0).findViewById(R.id.btn_more));
        tab.click(latestPopup().getContentView().findViewById(R.id.more_operation_invite));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup periods = dialog.findViewById(R.id.invite_spokesman_time_group);
        periods.getChildAt(2).performClick();   // 3个月
        ((EditText) dialog.findViewById(R.id.invite_spokesman_reason)).setText("喜欢你的动态");
        tab.click(dialog.findViewById(R.id.invite_spokesman_confirm));

        JsonObject params = cloud.lastCall("cloud_func_shopper_invite_user_to_be_the_face_in_circle_v_3_1_0").params;
        assertEquals("u2", params.get("userId").getAsString());
        // Three months is sent as 90 days, along with the typed reason; the dialog closes after
        // confirming.
        assertEquals(90, params.get("period").getAsInt());
        assertEquals("喜欢你的动态", params.get("text").getAsString());
        assertFalse(dialog.isShowing());
    }
}
