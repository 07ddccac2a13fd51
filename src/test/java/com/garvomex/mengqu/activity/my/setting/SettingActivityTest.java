/*
 * Checks SettingActivity: its login button switches between logging out and opening login
 * depending on the current AVUser, a cache row clears the cache directory and refreshes the size
 * label, and the help row opens the help centre. Logging out clears the user, toasts, and starts
 * MainActivity on tab 0 while finishing this screen. The main looper is idled after each test so
 * delayed click re-enabling from one test cannot block a click in the next.
 */
package com.garvomex.mengqu.activity.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.help.HelpCenterActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings: cache size and clear, the rows, and logging out back to the first tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** ButterKnife's debounced clicks re-enable on the main looper: let that run before the next test. */
    @After
    public void idle() {
        // Without this, a button disabled by the debounce can still be disabled when the next test
        // clicks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Rule
    public CloudRule cloud = new CloudRule();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutSignsOutAndReturnsToTheFirstTab() {
        // A user record is provided and logged in, so the activity opens signed in and labels its
        // button 退出登录.
        cloud.users("[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        SettingActivity activity = open();
        assertEquals("退出登录", text(activity, R.id.logOutText));

        activity.findViewById(R.id.logOutText).performClick();
        assertNull(AVUser.getCurrentUser());
        assertEquals("用户已注销", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The first tab is passed as "tab" 0; -1 is only the default for a missing extra.
        assertEquals(0, main.getIntExtra("tab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutTheButtonLogsIn() {
        SettingActivity activity = open();
        // With no current user the same button reads 登录 and starts the login screen instead.
        assertEquals("登录", text(activity, R.id.logOutText));
        activity.findViewById(R.id.logOutText).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        // 4096 bytes in the cache dir make the size label before clearing differ from the one
        // after.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity activity = open();
        String before = text(activity, R.id.cacheSizeText);
        // opinionBackLayout is the row that clears the cache.
        activity.findViewById(R.id.opinionBackLayout).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // Only a change is required, not a particular size text; the message shows both values if
        // it fails.
        assertTrue(before + " -> " + text(activity, R.id.cacheSizeText), !before.equals(text(activity, R.id.cacheSizeText)));
    }

    @Test
    public void helpRowOpensTheHelpCentre() {
        SettingActivity activity = open();
        activity.findViewById(R.id.helpCenterLayout).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
