/*
 * Drives SMS login end to end under Robolectric. It seeds the fake cloud with one user and two
 * cloud functions and stores a guest cart through SPUtils. It then builds the hub, types a phone
 * number and presses next, and builds MessageLoginActivity from the intent the hub started. The
 * test requests a code and follows the countdown on that button, enters the code and completes,
 * then checks the signed-in user, the cart-merge parameters, the broadcast to the caller's
 * receiver and that the screen finishes. The countdown is checked once more after the screen has
 * finished.
 */
package com.garvomex.mengqu.activity.login;

import static com.garvomex.mengqu.activity.login.LoginNewActivityTest.lastBroadcast;
import static com.garvomex.mengqu.activity.login.LoginNewActivityTest.openHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** SMS login, reached from the hub's 下一步 with a phone number. */
@RunWith(RobolectricTestRunner.class)
public class MessageLoginActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void clicksGetThrough() {
        // Runs before the test; the method name gives its purpose, letting the performClick calls
        // below reach their handlers.
        ButterKnifeClicks.reset();
    }

    @Test
    public void theSmsCodeSignsUpMergesTheGuestCartAndAnnouncesTheLogin() {
        cloud.users("[{\"mobilePhoneNumber\":\"13800000009\",\"smsCode\":\"123456\"}]");
        cloud.function("get_sms_code", "null");
        cloud.function("cloud_func_merge_sku_list_to_shopping_cart_v1", "true");
        // One shop with one goods entry: the merge call later must carry this entry's remark, spec
        // and stock as its spu, sku and count lists, ["spu9"], ["sku9"] and [3].
        SPUtils.putCartJson(RuntimeEnvironment.getApplication(), "cartList",
                "[{\"shopName\":\"s\",\"goodsList\":[{\"remark\":\"spu9\",\"spec\":\"sku9\",\"stock\":3}]}]");
        LoginNewActivity hub = openHub("receiver_test", "type_test").get();
        ((EditText) hub.findViewById(R.id.login_new_activity_edit_text)).setText("13800000009");
        hub.findViewById(R.id.login_new_activity_next).performClick();
        // The hub's click only records a started intent, so the SMS screen is built from that
        // intent and receives whatever the hub put in it.
        MessageLoginActivity screen = Robolectric.buildActivity(MessageLoginActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        TextView getCode = screen.findViewById(R.id.inputMessageActivityTextViewGetMessage);
        getCode.performClick();
        // Lets the pending get_sms_code call and its callbacks finish before anything is asserted.
        cloud.settle();
        assertEquals("13800000009", cloud.lastCall("get_sms_code").params.get("phoneNumber").getAsString());
        // Right after the request the button reads 30 seconds and takes no clicks; one second of
        // main-looper time later it reads 29, so the countdown ticks once per second on the main
        // looper.
        assertEquals("重新获取(30s)", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(29s)", getCode.getText().toString());

        ((EditText) screen.findViewById(R.id.inputMessageActivityEditTextMessage)).setText("123456");
        screen.findViewById(R.id.inputMessageActivityButtonComplete).performClick();
        // Completing is asynchronous: sign-up, cart merge and broadcast are only visible after
        // this settle.
        cloud.settle();

        assertEquals("13800000009", AVUser.getCurrentUser().get("mobilePhoneNumber"));
        JsonObject merge = cloud.lastCall("cloud_func_merge_sku_list_to_shopping_cart_v1").params;
        assertEquals("[\"spu9\"]", merge.get("spuIdList").toString());
        assertEquals("[\"sku9\"]", merge.get("skuIdList").toString());
        assertEquals("[3]", merge.get("countList").toString());
        assertEquals("login_succeed", lastBroadcast("receiver_test").getStringExtra("login_status"));
        lastBroadcast("login_succeed");
        assertTrue(screen.isFinishing());

        // The countdown keeps running after the screen finishes: 31 more seconds pass the 29 left,
        // so the button is back to plain 重新获取 and clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }
}
