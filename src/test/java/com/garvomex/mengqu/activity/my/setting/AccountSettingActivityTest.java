/*
 * Covers account settings: AccountSettingActivity turns the get_user_info_v2 reply into
 * bound/unbound labels and its password row opens SetPasswordActivity. That screen checks both
 * entries locally, then calls set_user_password_v2, toasts the outcome and finishes only on
 * success. submit fills both fields, taps the confirm label and settles, so every outcome,
 * including the local refusals that send no call, is visible when it returns.
 */
package com.garvomex.mengqu.activity.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account settings: the binding labels from the cloud, then setting a new password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Built without an intent extra, unlike the screen opened from the settings row.
     */
    private SetPasswordActivity passwordScreen() {
        return Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
    }

    private void submit(SetPasswordActivity activity, String password, String again) {
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) activity.findViewById(R.id.confirmPasswordEditText)).setText(again);
        // Finger.tap is given a view from the screen and the label 确定; it is how the confirm
        // control is reached.
        Finger.tap(activity.findViewById(R.id.passwordEditText), "确定");
        cloud.settle();
    }

    @Test
    public void showsBindingsAndSetsANewPassword() {
        // The user has qq and weixin values but no weibo key, so two labels read bound and weibo
        // reads unbound.
        cloud.function("get_user_info_v2", "{\"user\":{\"uniqueId\":1001,\"nickname\":\"萌萌\",\"qq\":\"q1\",\"weixin\":\"w1\"}}");
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        cloud.settle();
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.tv_binding_qq)).getText().toString());
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.tv_binding_weixin)).getText().toString());
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.tv_binding_weibo)).getText().toString());

        account.findViewById(R.id.UpdateGuangoAccount_mima).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        cloud.function("set_user_password_v2", "true");
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // The first entry has spaces around it and the second does not, yet they must match and
        // "abc123" must be sent, so both are trimmed before comparing and sending.
        submit(password, " abc123 ", "abc123");
        assertEquals("abc123", cloud.lastCall("set_user_password_v2").params.get("password").getAsString());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
    }

    @Test
    public void mismatchedPasswordsAreClearedAndNotSent() {
        SetPasswordActivity activity = passwordScreen();
        submit(activity, "abc123", "abc124");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // On a mismatch the first field is emptied, and no cloud call is made.
        assertEquals("", ((EditText) activity.findViewById(R.id.passwordEditText)).getText().toString());
        assertTrue(cloud.calls().isEmpty());
    }

    @Test
    public void shortPasswordIsRefused() {
        SetPasswordActivity activity = passwordScreen();
        // Five characters is one below the 6 to 16 range, so it is refused locally with no call.
        submit(activity, "abc12", "abc12");
        assertEquals("密码长度必须为6~16位", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.calls().isEmpty());
    }

    @Test
    public void refusedPasswordKeepsTheScreenOpen() {
        cloud.functionError("set_user_password_v2", 1, "refused");
        SetPasswordActivity activity = passwordScreen();
        submit(activity, "abc123", "abc123");
        assertEquals("密码重置失败", ShadowToast.getTextOfLatestToast());
        // A refused reply toasts the failure but leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
