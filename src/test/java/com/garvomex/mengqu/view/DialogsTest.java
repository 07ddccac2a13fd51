/*
 * Runs two user flows against the cloud rule and checks each dialog on the way: it must be
 * showing, its window must be wider than 540 px, and its buttons must answer a tap at their
 * laid-out place. The rule supplies the user and canned function answers, and signIn stores one
 * user and logs in through the SDK. One flow unfollows an author from the square list and checks
 * the flag the follow call sent. The other opens the VIP purchase from the My tab, picks the
 * second price option and pays, checking which price id the purchase call sent.
 */
package com.garvomex.mengqu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.my.setting.RechageVipActivity;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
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
import org.robolectric.shadows.ShadowDialog;

/** The project's dialogs show at a readable width, their buttons inside the window, to a finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogsTest {
    /**
     * Starts each test signed out with an empty data folder; each function answer is written
     * before the code that calls it runs.
     */
    @Rule
    public CloudRule cloud = new CloudRule();

    private void signIn(String fields) {
        // fields is spliced into the user object as it stands, so it must be empty or begin with a
        // comma.
        cloud.users("[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"pw\"" + fields + "}]");
        cloud.logIn("13800000000", "pw");
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // At xhdpi the 360 dp screen is 720 px wide, so 540 px is three quarters of it.
        assertTrue(dialog.getWindow().getDecorView().getWidth() > 540);
        return dialog;
    }

    @Test
    public void unfollowFromTheSquare() {
        signIn("");
        // The single post shows at adapter position 1 of the list, which the tap below relies on.
        cloud.function("cloud_func_display_ugc_in_recommendation_v3_0", "{\"ugcDtoList\":[{\"id\":\"m1\",\"text\":\"hi\","
                + "\"createdTime\":1500000000,\"type\":\"post\",\"userDto\":{\"id\":\"u2\",\"nickname\":\"Ann\"},"
                + "\"images\":[],\"followed\":true,\"commentDto\":{\"count\":0}}]}");
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        SocialTab tab = new SocialTab(cloud);
        RecyclerView list = tab.page(SquareFragment.class).getView().findViewById(R.id.fragmentSocialRv);

        // Because the post is marked followed, this tap asks for confirmation in a dialog before
        // any call is made.
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_follow));
        Dialog dialog = shownDialog();
        // Any view inside the dialog leads Finger to the dialog window's root, where the confirm
        // text is searched for.
        Finger.tap(dialog.findViewById(R.id.message), "确定");
        tab.settle();

        // The unfollow goes out with flag -1, and the dialog closes once that call is answered.
        assertEquals(-1, cloud.lastCall("cloud_func_follow_in_user_v_3_0").params.get("flag").getAsInt());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void vipFromTheMyTab() {
        signIn("");
        cloud.function("cloud_func_display_my_homepage_in_user_v_3_0", "{\"userDto\":{\"id\":\"u1\",\"nickname\":\"萌萌\","
                + "\"vipRank\":\"http://img.example/vip.png\",\"shopLogo\":{\"id\":\"\",\"image\":\"\"}}}");
        cloud.function("cloud_func_display_homepage_ugc_info_in_user_v_3_0", "{\"ugcDtoList\":[]}");
        cloud.function("cloud_func_vip_in_vip_v_3_1_0", "{\"id\":\"v1\",\"name\":\"萌趣会员\",\"privilegeDtoList\":[]}");
        // Three price rows; the second, p3, is the one option_2 must pick.
        cloud.function("cloud_func_display_vip_in_vip_v_3_1_0", "{\"VipPriceDtoList\":["
                + "{\"id\":\"p1\",\"period\":1,\"price\":15,\"totalPrice\":15},"
                + "{\"id\":\"p3\",\"period\":3,\"price\":12,\"totalPrice\":36},"
                + "{\"id\":\"p12\",\"period\":12,\"price\":10,\"totalPrice\":120}]}");
        // Tab extra 4 opens MainActivity on the My tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 4)).setup().get();
        // Lets the homepage calls made during set-up come back and render before the tap.
        cloud.settle();
        Finger.tap(main.findViewById(R.id.fragment_my_case_14));
        // The VIP entry only records a start of RechageVipActivity; the test builds that activity
        // from the recorded intent so its extras come through.
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(RechageVipActivity.class.getName(), vip.getComponent().getClassName());
        RechageVipActivity page = Robolectric.buildActivity(RechageVipActivity.class, vip).setup().get();
        cloud.settle();

        Finger.tap(page.findViewById(R.id.rechargeVip_getVipTv));
        // The answers are settled before the dialog is checked, since the dialog may appear only
        // after an answer.
        cloud.settle();
        Dialog dialog = shownDialog();
        Finger.tap(dialog.findViewById(R.id.option_2));
        Finger.tap(dialog.findViewById(R.id.vip_confirm));

        // The payment sheet is a popup window, not a dialog, so it is read from the application
        // shadow.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        // Written just before the payment tap that makes this call.
        cloud.function("cloud_func_buy_vip_in_vip_v_3_1_0", "{\"app_id\":\"wx1\",\"prepay_id\":\"pp1\"}");
        Finger.tap(pay.getContentView(), "微信支付");
        Finger.tap(pay.getContentView(), "确认支付");
        cloud.settle();
        // The purchase sends the chosen price row under data, and p3 shows that option_2 picked
        // the second row.
        assertEquals("p3", cloud.lastCall("cloud_func_buy_vip_in_vip_v_3_1_0").params.getAsJsonObject("data").get("id").getAsString());
    }
}
