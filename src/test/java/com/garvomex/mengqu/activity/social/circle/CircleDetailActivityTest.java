/*
 * Checks the circle detail page, whose list puts the circle header at row 0 and the moments after
 * it. Tests go through a Screen helper that shares the CloudRule: open() signs in, sets the DETAIL
 * reply, starts the page for circle c1 and keeps its list. The detail(...) arguments set the
 * viewer's role and membership, which decide the join and sign-in buttons and the circle menu
 * items. Each moment's author role, set in moment(...), also shapes that moment's menu. Native
 * graphics and a fixed screen size apply to the whole class, because heart colours are read from
 * pixels and drags depend on real layout.
 */
package com.garvomex.mengqu.activity.social.circle;

import static com.garvomex.mengqu.testing.Pixels.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A circle's page: header, moments, joining, signing in and the circle and moment menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleDetailActivityTest {
    private static final String DETAIL = "cloud_func_circle_detail_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * cloud is declared above, so it is already assigned when this initializer runs.
     */
    private final Screen screen = new Screen(cloud);
    private CircleDetailActivity activity;
    private RecyclerView list;

    /**
     * numberOfLike is always 7, so after one like the count reads 8, as a later test checks. role
     * is the author's role and affects the moment's menu.
     */
    private static String moment(String id, String authorId, String nickname, int role) {
        return "{\"id\":\"" + id + "\",\"text\":\"text of " + id + "\",\"createdTime\":1500000000,\"type\":\"post\","
                + "\"userDto\":{\"id\":\"" + authorId + "\",\"nickname\":\"" + nickname + "\",\"role\":" + role + "},"
                + "\"images\":[],\"numberOfLike\":7,\"commentDto\":{\"count\":0}}";
    }

    /**
     * circleCode carries the joined flag. With numberOfPeopleMarked 12 and numberOfPeople 340, the
     * header shows 成员（12/340）. With no moments passed, ugcDtoList is an empty array.
     */
    private static String detail(int loginRole, boolean joined, String... moments) {
        return "{\"id\":\"c1\",\"name\":\"猫圈\",\"nickname\":\"喵\",\"description\":\"about cats\",\"loginRole\":" + loginRole
                + ",\"numberOfPeople\":340,\"numberOfPeopleMarked\":12,\"circleCode\":" + joined + ",\"isSiging\":false,"
                + "\"userDtoList\":[],\"shopDtoList\":[],\"topUgcDtoList\":[],\"ugcDtoList\":[" + String.join(",", moments) + "]}";
    }

    private void open(String detailJson) {
        // Signing in comes before the reply is set and the page is started, so the page opens with
        // a signed-in user.
        screen.signIn();
        cloud.function(DETAIL, detailJson);
        CircleDetailActivity.start(screen.caller(), "c1");
        activity = screen.open(CircleDetailActivity.class);
        list = activity.findViewById(R.id.circleDetailRv);
    }

    private View header() {
        return screen.row(list, 0);
    }

    /** Row 0 is the circle header, so moment i sits at row i + 1. */
    private View momentRow(int index) {
        return screen.row(list, index + 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCircleAndLoadsMoreMoments() {
        open(detail(0, false, moment("m1", "u2", "Ann", 0)));

        JsonObject params = cloud.lastCall(DETAIL).params;
        assertEquals("c1", params.get("id").getAsString());
        assertEquals(0, params.get("page").getAsInt());
        assertEquals("猫圈", text(header(), R.id.circleNameText));
        assertEquals("成员（12/340）", text(header(), R.id.memberCountText));
        assertEquals("Ann", text(momentRow(0), R.id.ugcNicknameText));

        // A second page is set before the upward drag on refreshLayout_2, from y 700 to 100. That
        // drag loads more, so page 1 is asked for and its moment is appended: one header plus two
        // moments makes 3 items.
        cloud.function(DETAIL, detail(0, false, moment("m2", "u3", "Bob", 0)));
        screen.drag(activity.findViewById(R.id.refreshLayout_2), 700, 100);

        assertEquals(1, cloud.lastCall(DETAIL).params.get("page").getAsInt());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ann", text(momentRow(0), R.id.ugcNicknameText));
        assertEquals("Bob", text(momentRow(1), R.id.ugcNicknameText));
    }

    @Test
    public void pullDownReloadsTheFirstPage() {
        open(detail(0, false, moment("m1", "u2", "Ann", 0), moment("m2", "u3", "Bob", 0)));
        cloud.function(DETAIL, detail(0, false, moment("m3", "u4", "Cat", 0)));

        // A downward drag, from y 100 to 700, reloads page 0, and its single moment replaces the
        // old two: one header plus one moment makes 2 items.
        screen.drag(activity.findViewById(R.id.refreshLayout_2), 100, 700);

        assertEquals(0, cloud.lastCall(DETAIL).params.get("page").getAsInt());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cat", text(momentRow(0), R.id.ugcNicknameText));
    }

    @Test
    public void joinAtOnceButQuitOnlyAfterConfirming() {
        open(detail(0, false, moment("m1", "u2", "Ann", 0)));
        cloud.function("cloud_func_to_be_member_in_circle_v_3_1_0", "true");
        assertEquals("加入", text(header(), R.id.joinButton));

        screen.click(header().findViewById(R.id.joinButton));
        assertEquals(1, cloud.lastCall("cloud_func_to_be_member_in_circle_v_3_1_0").params.get("flag").getAsInt());
        assertEquals(activity.getString(R.string.text_circle_detail_joined), text(header(), R.id.joinButton));
        // Joining makes the sign-in button visible.
        assertEquals(View.VISIBLE, header().findViewById(R.id.signInButton).getVisibility());
        assertEquals("签到", text(header(), R.id.signInButton));

        int calls = cloud.calls().size();
        screen.click(header().findViewById(R.id.joinButton));
        // Tapping join while already joined makes no cloud call; it opens a confirmation dialog
        // instead.
        assertEquals(calls, cloud.calls().size());
        Dialog cancelled = ShadowDialog.getLatestDialog();
        screen.click(cancelled.findViewById(R.id.negative_button_left));
        screen.click(header().findViewById(R.id.joinButton));
        // Cancelling dismisses that dialog. The next tap must show a new dialog rather than the
        // cancelled one, and confirming it sends flag -1.
        assertNotSame(cancelled, ShadowDialog.getLatestDialog());
        screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        assertEquals(-1, cloud.lastCall("cloud_func_to_be_member_in_circle_v_3_1_0").params.get("flag").getAsInt());
        assertEquals(activity.getString(R.string.text_circle_detail_join), text(header(), R.id.joinButton));
    }

    @Test
    public void signInShowsTheStreak() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));
        cloud.function("cloud_func_sign_in_circle_v_3_1_0", "{\"signDays\":5,\"consecutiveSignDays\":3}");
        assertEquals("已加入", text(header(), R.id.joinButton));
        assertEquals("签到", text(header(), R.id.signInButton));
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the sign-in tap only shows the no-network toast. The old network
        // info is restored afterwards so the next tap reaches the cloud.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.click(header().findViewById(R.id.signInButton));
        assertEquals(activity.getString(R.string.not_network_available), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);

        screen.click(header().findViewById(R.id.signInButton));

        // Sign-in sends the circle as circleId, not as id.
        assertEquals("c1", cloud.lastCall("cloud_func_sign_in_circle_v_3_1_0").params.get("circleId").getAsString());
        assertEquals("已签到", text(header(), R.id.signInButton));
        // The toast uses consecutiveSignDays (3), not signDays (5).
        assertEquals("已连续签到3天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedHeartLooksLikeALoadedHeartOfItsNewState() {
        // liked is inserted into the first moment only, so row 0 starts liked and row 1 does not.
        // Their colours become the references for the two states.
        open(detail(0, true, moment("m1", "u2", "Ann", 0).replace("\"images\"", "\"liked\":true,\"images\""), moment("m2", "u3", "Bob", 0)));
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        View heart = momentRow(0).findViewById(R.id.likeButton);
        int likedColour = colour(heart);
        int notLikedColour = colour(momentRow(1).findViewById(R.id.likeButton));

        // Each tap flips the state, so after one tap the heart must match the not-liked colour,
        // and after a second tap the liked one.
        Finger.tap(heart);
        screen.settle();
        assertEquals(notLikedColour, colour(heart));
        Finger.tap(heart);
        screen.settle();
        assertEquals(likedColour, colour(heart));
    }

    /** Opens the first moment's gift sheet, picks its first gift and sends the typed count through the confirm button. */
    private void giveTheFirstMomentAGift(String count) {
        cloud.function("cloud_func_display_gift_popup_in_recommendation_v_3_1_0",
                "{\"userDto\":{\"mengbi\":50},\"giftDtoList\":[{\"id\":\"g1\",\"name\":\"花\",\"price\":5,\"payMethod\":\"mengbi\"}]}");
        cloud.function("cloud_func_gift_in_recommendation_v_3_1_0", "true");
        screen.click(momentRow(0).findViewById(R.id.commentButton));   // the gift image
        View sheet = Screen.latestPopup();
        // The first gift row is chosen before the custom count is opened.
        screen.click(screen.row((RecyclerView) sheet.findViewById(R.id.rv_reward), 0).findViewById(R.id.rewardgiftcontainer));
        Finger.tap(sheet.findViewById(R.id.tv_reward_custom));
        ((EditText) activity.findViewById(R.id.mEtInputNumber)).setText(count);
        Finger.tap(activity.findViewById(R.id.mBtnConfirm));
        screen.settle();
    }

    @Test
    public void typedGiftCountIsSentByTheConfirmButton() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));

        giveTheFirstMomentAGift("7");

        // The count is sent nested, as quantity inside the gift object.
        assertEquals(7, cloud.lastCall("cloud_func_gift_in_recommendation_v_3_1_0").params.getAsJsonObject("gift").get("quantity").getAsInt());
    }

    @Test
    public void likeAndSignInStayAfterAGiftRedrawsTheRows() {
        open(detail(0, true, moment("m1", "u2", "Nina", 0)));
        cloud.function("cloud_func_like_ugc_in_recommendation_v_3_0", "true");
        cloud.function("cloud_func_sign_in_circle_v_3_1_0", "{\"signDays\":5,\"consecutiveSignDays\":3}");
        Finger.tap(momentRow(0).findViewById(R.id.likeButton));
        screen.settle();
        int likedColour = colour(momentRow(0).findViewById(R.id.likeButton));
        Finger.tap(header().findViewById(R.id.signInButton));
        screen.settle();

        giveTheFirstMomentAGift("1");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());

        // After the gift, the sign-in button still reads 已签到, and tapping it makes no new call.
        assertEquals("已签到", text(header(), R.id.signInButton));
        int calls = cloud.calls().size();
        Finger.tap(header().findViewById(R.id.signInButton));
        screen.settle();
        assertEquals(calls, cloud.calls().size());
        // The like survives the gift: the count is 7 + 1 = 8, the heart keeps its liked colour,
        // and another tap sends flag -1.
        assertEquals("8", text(momentRow(0), R.id.likeCountText));
        assertEquals(likedColour, colour(momentRow(0).findViewById(R.id.likeButton)));
        Finger.tap(momentRow(0).findViewById(R.id.likeButton));
        screen.settle();
        assertEquals(-1, cloud.lastCall("cloud_func_like_ugc_in_recommendation_v_3_0").params.get("flag").getAsInt());
    }

    @Test
    public void followOnAMomentFollowsItsAuthor() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");

        screen.click(momentRow(0).findViewById(R.id.followButton));

        JsonObject params = cloud.lastCall("cloud_func_follow_in_user_v_3_0").params;
        assertEquals("u2", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
    }

    @Test
    public void ownerMenuEditsTheCircle() {
        // loginRole 3 is the viewer role the owner tests use. Here it shows the edit item and
        // hides the administrator application.
        open(detail(3, true, moment("m1", "u2", "Ann", 0)));

        screen.click(header().findViewById(R.id.shareButton));
        View menu = Screen.latestPopup();
        assertEquals(View.GONE, menu.findViewById(R.id.circle_operation_apply_administrator).getVisibility());
        screen.click(menu.findViewById(R.id.circle_operation_edit));

        Intent next = Screen.nextStarted();
        assertEquals(CreateCircleActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this assertion fail if the extra is missing.
        assertFalse(next.getBooleanExtra("circle_is_create_circle", true));
        assertEquals("c1", next.getStringExtra("circle_update_circle_id"));
        assertEquals("猫圈", next.getStringExtra("circle_update_circle_name"));
    }

    @Test
    public void memberAppliesToBeAdministratorWithAReason() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));
        cloud.function("cloud_func_user_apply_to_be_the_manager_in_circle_v_3_1_0", "{\"circleId\":\"c1\",\"sysMsgId\":\"s1\"}");

        screen.click(header().findViewById(R.id.shareButton));
        View menu = Screen.latestPopup();
        assertEquals(View.GONE, menu.findViewById(R.id.circle_operation_edit).getVisibility());
        screen.click(menu.findViewById(R.id.circle_operation_apply_administrator));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("I post daily");
        screen.click(dialog.findViewById(R.id.confirm));

        JsonObject params = cloud.lastCall("cloud_func_user_apply_to_be_the_manager_in_circle_v_3_1_0").params;
        assertEquals("c1", params.get("id").getAsString());
        assertEquals("I post daily", params.get("description").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reportSendsTheCircleAndTheReason() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));
        cloud.function("cloud_func_report_in_recommendation_v_3_1_0", "true");

        screen.click(header().findViewById(R.id.shareButton));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_operation_report));
        View report = Screen.latestPopup();
        // Reason row 1 is picked, so the sent reason must be SquareFragment.reportReasons[1].
        screen.click(screen.row((RecyclerView) report.findViewById(R.id.rv_report_reason), 1).findViewById(R.id.reason_container));
        screen.click(report.findViewById(R.id.btn_report));

        JsonObject params = cloud.lastCall("cloud_func_report_in_recommendation_v_3_1_0").params;
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals("circle", params.get("type").getAsString());
        // The reporter sent is u1, not the moment author u2.
        assertEquals("u1", params.get("userId").getAsString());
        assertEquals(SquareFragment.reportReasons[1], params.get("reason").getAsString());
    }

    @Test
    public void aReasonPickedInAReportClosedByAnOutsideTouchIsNotSentByTheNextReport() {
        open(detail(0, true, moment("m1", "u2", "Ann", 0)));
        screen.click(header().findViewById(R.id.shareButton));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_operation_report));
        View report = Screen.latestPopup();
        screen.click(screen.row((RecyclerView) report.findViewById(R.id.rv_report_reason), 1).findViewById(R.id.reason_container));
        long t = SystemClock.uptimeMillis();
        // A touch just above the report popup, at y -10, closes it as an outside touch, with a
        // reason still picked.
        report.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, -10, 0));

        screen.click(header().findViewById(R.id.shareButton));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_operation_report));
        screen.click(Screen.latestPopup().findViewById(R.id.btn_report));

        // The new report starts with no reason picked, so sending it only shows the
        // choose-a-reason toast and makes no report call.
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloud.calls().stream().filter(call -> call.function.equals("cloud_func_report_in_recommendation_v_3_1_0")).count());
    }

    @Test
    public void ownerRemovesAMomentAfterConfirming() {
        open(detail(3, true, moment("m1", "u2", "Ann", 0), moment("m2", "u3", "Bob", 0)));
        cloud.function("cloud_func_manager_delete_ugc_in_circle_v_3_1_0", "true");

        // The moment's footer opens its menu.
        screen.click(momentRow(0).findViewById(R.id.footerLayout));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_moment_delete));
        screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));

        JsonObject params = cloud.lastCall("cloud_func_manager_delete_ugc_in_circle_v_3_1_0").params;
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals("m1", params.get("ugcId").getAsString());
        // After deleting, the list holds the header and the remaining moment, so the second
        // author's moment moves to row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", text(momentRow(0), R.id.ugcNicknameText));
    }

    @Test
    public void pinnedMomentMovesToTheTop() {
        open(detail(3, true, moment("m1", "u2", "Ann", 0), moment("m2", "u3", "Bob", 0)));
        cloud.function("cloud_func_top_ugc_in_circle_v_3_1_0", "true");

        // The second moment is pinned, and it then shows at row 0.
        screen.click(momentRow(1).findViewById(R.id.footerLayout));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_moment_pin_top));

        assertEquals("m2", cloud.lastCall("cloud_func_top_ugc_in_circle_v_3_1_0").params.get("ugcId").getAsString());
        assertEquals("Bob", text(momentRow(0), R.id.ugcNicknameText));
    }

    @Test
    public void momentMenuFollowsBothRoles() {
        // The viewer has role 2. The first moment's author has role 3: pin shows, but delete and
        // remove do not. The second author has role 0: delete and remove show, and invite stays
        // hidden.
        open(detail(2, true, moment("m1", "u2", "Ann", 3), moment("m2", "u3", "Bob", 0)));

        screen.click(momentRow(0).findViewById(R.id.footerLayout));
        View ownersMoment = Screen.latestPopup();
        assertEquals(View.VISIBLE, ownersMoment.findViewById(R.id.circle_moment_pin_top).getVisibility());
        assertEquals(View.GONE, ownersMoment.findViewById(R.id.circle_moment_delete).getVisibility());
        assertEquals(View.GONE, ownersMoment.findViewById(R.id.circle_moment_remove_member).getVisibility());
        screen.click(ownersMoment.findViewById(R.id.circle_moment_cancel));

        screen.click(momentRow(1).findViewById(R.id.footerLayout));
        View membersMoment = Screen.latestPopup();
        assertEquals(View.VISIBLE, membersMoment.findViewById(R.id.circle_moment_delete).getVisibility());
        assertEquals(View.VISIBLE, membersMoment.findViewById(R.id.circle_moment_remove_member).getVisibility());
        assertEquals(View.GONE, membersMoment.findViewById(R.id.circle_moment_invite_administrator).getVisibility());
    }
}
