/*
 * Checks password login, reached from the hub's password link. open builds the hub with a receiver
 * name and a type, taps the link and builds PasswordLoginActivity from the intent the hub started.
 * logIn seeds one user, fills both fields, taps login and settles the fake cloud. The tests check
 * that the right password signs in u1, broadcasts the status with the caller's type and finishes
 * the screen; that a wrong password leaves no current user, shows a toast and keeps the screen
 * open; and that the eye toggle lifts the password mask.
 */
package com.garvomex.mengqu.activity.login;

import static com.garvomex.mengqu.activity.login.LoginNewActivityTest.lastBroadcast;
import static com.garvomex.mengqu.activity.login.LoginNewActivityTest.openHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.ButterKnifeClicks;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login, reached from the hub's 密码登录 link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void clicksGetThrough() {
        // Runs before every test in this class; the method name states the intent that clicks
        // reach their handlers.
        ButterKnifeClicks.reset();
    }

    /**
     * The hub must be set up before its link is clicked; the next intent is then read from the
     * hub's shadow and used to build the password screen.
     */
    private PasswordLoginActivity open() {
        LoginNewActivity hub = openHub("receiver_test", "type_test").get();
        hub.findViewById(R.id.login_new_activity_use_password_login).performClick();
        return Robolectric.buildActivity(PasswordLoginActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private PasswordLoginActivity logIn(String phone, String password) {
        // The seeded user is the same for every call, so only the phone and password passed in
        // decide whether the login matches.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000001\",\"password\":\"secret1\"}]");
        PasswordLoginActivity screen = open();
        ((EditText) screen.findViewById(R.id.phoneNumberInput)).setText(phone);
        ((EditText) screen.findViewById(R.id.passwordInput)).setText(password);
        screen.findViewById(R.id.loginButton).performClick();
        // Runs the pending login request so the callers can assert on its outcome straight away.
        cloud.settle();
        return screen;
    }

    @Test
    public void theRightPasswordSignsInAndAnswersTheCaller() {
        PasswordLoginActivity screen = logIn("13800000001", "secret1");

        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
        assertEquals("login_succeed", lastBroadcast("receiver_test").getStringExtra("login_status"));
        // The type handed to openHub comes back in the broadcast next to the status, so the caller
        // can tell which request succeeded.
        assertEquals("type_test", lastBroadcast("receiver_test").getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheCloudsRefusal() {
        PasswordLoginActivity screen = logIn("13800000001", "wrong");

        assertNull(AVUser.getCurrentUser());
        // On failure the screen shows this text as its latest toast.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theEyeShowsTheMaskedPassword() {
        EditText password = (EditText) open().findViewById(R.id.passwordInput);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The toggle is looked up from the field's root view, searching the whole window rather
        // than only the field.
        Finger.tap(password.getRootView().findViewById(R.id.eyeToggleView));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
