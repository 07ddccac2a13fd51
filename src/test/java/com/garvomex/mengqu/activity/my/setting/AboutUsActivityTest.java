/*
 * Exercises the version check on AboutUsActivity: tapping tvCheckUpdate sends the app's version
 * code to check_version_update_v2, and the reply decides between an up-to-date toast, an update
 * dialog, and a forced dialog whose refusal finishes the activity. checkVersion registers the
 * reply before the activity is built and clicked, and settles afterwards so the dialog or toast
 * exists when the test looks. Dialog buttons are found by their position in the dialog's view
 * tree, so the tests depend on that layout.
 */
package com.garvomex.mengqu.activity.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About us: the version check against the cloud, the update dialog and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * The reply must be registered before the click, since the click sends the request.
     */
    private AboutUsActivity checkVersion(String versionJson) {
        cloud.function("check_version_update_v2", versionJson);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
        activity.findViewById(R.id.tvCheckUpdate).performClick();
        cloud.settle();
        return activity;
    }

    /**
     * Only the version code and the forced flag vary; the name "0.2.0" is what the dialog title
     * test expects.
     */
    private static String version(int code, boolean forced) {
        return "{\"newVersionCode\":" + code + ",\"newVersionName\":\"0.2.0\",\"newVersionMessage\":\"修复问题\","
                + "\"isForbiddenUpdate\":" + forced + ",\"newVersionDate\":0}";
    }

    /** The dialog's buttons, negative first (CustomDialog's order). */
    private static Button button(Dialog dialog, int index) {
        // Walks content root, then its first child, then that child's last child as the button
        // row; index 0 is negative, 1 positive.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) ((ViewGroup) root.getChildAt(0));
        ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (Button) buttons.getChildAt(index);
    }

    @Test
    public void newerVersionOffersTheStore() {
        // The manufacturer is set before the activity is built.
        ShadowBuild.setManufacturer("Xiaomi");
        AboutUsActivity activity = checkVersion(version(8, false));

        // The app reports version code 7, which is why 8 counts as newer here and 7 below counts
        // as current.
        assertEquals(7, cloud.lastCall("check_version_update_v2").params.get("versionCode").getAsInt());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View title = ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("0.2.0", ((TextView) title).getText().toString());

        button(dialog, 1).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.garvomex.mengqu", market.getDataString());
    }

    @Test
    public void sameVersionSaysUpToDate() {
        checkVersion(version(7, false));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingAForcedUpdateExitsTheApp() {
        // With forced set, the negative button (index 0) must finish the activity rather than just
        // close the dialog.
        AboutUsActivity activity = checkVersion(version(9, true));
        button(ShadowDialog.getLatestDialog(), 0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCheckSaysSoAndAllowsAnother() {
        cloud.functionError("check_version_update_v2", 1, "offline");
        // Built without an explicit intent; the test only needs the button.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.tvCheckUpdate).performClick();
        cloud.settle();
        assertEquals("检查版本更新失败", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvCheckUpdate).performClick();
        cloud.settle();
        // Two recorded calls prove the check button still works after a failure.
        assertEquals(2, cloud.calls().size());
    }
}
