/*
 * Tests the screen that sets a circle's activity threshold. submit signs in, starts the activity
 * for circle "c1", types a value and taps confirm, so any stub must be registered before calling
 * it. A positive value is sent as an integer and followed by a success toast. A value that parses
 * to zero is refused with a toast and no call at all.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The circle's entry threshold (the activity a member needs for the circle's nickname). */
@RunWith(RobolectricTestRunner.class)
public class CircleThresholdActivityTest {
    /**
     * Only the accepted case stubs this function; the refusal test checks that it was never
     * called.
     */
    private static final String THRESHOLD = "cloud_func_set_circle_standard_to_user_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private final Screen screen = new Screen(cloud);
    private CircleThresholdActivity activity;

    private void submit(String value) {
        screen.signIn();
        // Opened with circle id "c1", the circle name, and an empty fourth argument.
        CircleThresholdActivity.start(screen.caller(), "c1", "猫圈", "");
        activity = screen.open(CircleThresholdActivity.class);
        ((EditText) activity.findViewById(R.id.activityEditText)).setText(value);
        screen.click(activity.findViewById(R.id.mBtnConfirm));
    }

    @Test
    public void sendsTheThreshold() {
        cloud.function(THRESHOLD, "true");
        submit("500");

        JsonObject params = cloud.lastCall(THRESHOLD).params;
        assertEquals("c1", params.get("id").getAsString());
        // The typed text "500" arrives as the integer 500, not as a string.
        assertEquals(500, params.get("standardToGetNickname").getAsInt());
        assertEquals("设置成功，当用户达到该活跃度后，系统将赠予圈小名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroIsRefusedWithoutARequest() {
        // "000" parses to 0, which the screen must reject even though the text is non-empty.
        submit("000");

        // Counts every recorded call to the threshold function; zero means the check ran before
        // any request.
        assertEquals(0, cloud.calls().stream().filter(c -> c.function.equals(THRESHOLD)).count());
        assertEquals("设置圈活跃度值必须大于0！", ShadowToast.getTextOfLatestToast());
    }
}
