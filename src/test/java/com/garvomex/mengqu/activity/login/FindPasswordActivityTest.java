/*
 * Walks the forgot-password flow. ForgetPasswordActivity takes the phone and starts
 * FindPasswordActivity, which asks CloudRule for an SMS code and then sends that code with the new
 * password. One test runs the whole path and checks the parameters sent, the sign-in as u1, the
 * login_succeed broadcast and that the screen finishes. The other checks that a too-short password
 * is stopped on the device with a toast and no cloud call.
 */
package com.garvomex.mengqu.activity.login;

import static com.garvomex.mengqu.activity.login.LoginNewActivityTest.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: the phone step, then the SMS code and new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * ButterKnifeClicks is reset before each test so every test starts from the same click state.
     */
    @Before
    public void clicksGetThrough() {
        ButterKnifeClicks.reset();
    }

    private FindPasswordActivity openForPhone(String phone) {
        // as PasswordLoginActivity opens it for a hub started with LoginNewActivity.start (no receiver
        // action: with one, FindPasswordActivity.finish answers it and its own receiver finishes again,
        // which never ends under Robolectric, where a finished activity is not destroyed)
        Intent fromPasswordLogin = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, fromPasswordLogin)
                .setup().get();
        ((EditText) forget.findViewById(R.id.phoneInput)).setText(phone);
        // Next starts FindPasswordActivity with the phone typed here, which that screen then shows
        // in phoneText.
        forget.findViewById(R.id.nextButton).performClick();
        return Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(forget).getNextStartedActivity())
                .setup().get();
    }

    private void complete(FindPasswordActivity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.messageEdit)).setText(code);
        ((EditText) screen.findViewById(R.id.passwordEdit)).setText(password);
        // Complete is clicked, then settle lets any cloud call it made get its answer before the
        // test looks.
        screen.findViewById(R.id.completeButton).performClick();
        cloud.settle();
    }

    @Test
    public void theCodeSetsTheNewPasswordAndSignsIn() {
        // the cloud's set_user_password_v2 has set the new password
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000001\",\"password\":\"newpass1\"}]");
        cloud.function("get_sms_code", "null");
        cloud.function("set_user_password_v2", "true");
        FindPasswordActivity screen = openForPhone("13800000001");
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.phoneText)).getText().toString());

        screen.findViewById(R.id.getCodeText).performClick();
        cloud.settle();
        // The code request carries the phone handed over from the first step.
        assertEquals("13800000001", cloud.lastCall("get_sms_code").params.get("phoneNumber").getAsString());
        complete(screen, "135790", "newpass1");

        JsonObject sent = cloud.lastCall("set_user_password_v2").params;
        assertEquals("13800000001", sent.get("phoneNumber").getAsString());
        assertEquals("135790", sent.get("verifyCode").getAsString());
        assertEquals("newpass1", sent.get("password").getAsString());
        // The password the cloud set is then used to sign in, so the current user becomes the one
        // whose row holds newpass1.
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
        lastBroadcast("login_succeed");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPasswordShorterThanSixIsRefusedBeforeTheCloud() {
        FindPasswordActivity screen = openForPhone("13800000001");
        // Five characters is one under the six-character minimum.
        complete(screen, "135790", "12345");

        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // The empty call list shows the length check stops the set_user_password_v2 request from
        // being sent.
        assertTrue(cloud.calls().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
