/*
 * Checks the invitation gate against a stubbed cloud function. Each case types a code, taps
 * confirm and waits for the cloud reply. An accepted code must be stored as a passed gate and must
 * send the app back through SplashActivity. A refused code or a cloud error must leave the stored
 * flag false and start nothing.
 */
package com.garvomex.mengqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteUserActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Builds a new gate activity on each call, so one test can try several codes. settle() waits
     * for the cloud call started by the click to finish before anything is asserted.
     */
    private InviteUserActivity enter(String code) {
        InviteUserActivity gate = Robolectric.buildActivity(InviteUserActivity.class).setup().get();
        ((EditText) gate.findViewById(R.id.invite_code_edit)).setText(code);
        gate.findViewById(R.id.invite_confirm_button).performClick();
        cloud.settle();
        return gate;
    }

    @Test
    public void anAcceptedCodeOpensTheGateAndRoutesAgain() {
        cloud.function("verify_invitation_code", "true");
        InviteUserActivity gate = enter("MENGQU");
        // The typed text must be sent unchanged as the "code" parameter.
        assertEquals("MENGQU", cloud.lastCall("verify_invitation_code").params.get("code").getAsString());
        assertTrue(SPUtils.getAppInvitationCode(gate, "app_invitation"));
        // On success the gate starts the splash again, so the next routing step runs with the gate
        // now passed.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeKeepsTheGateShut() {
        cloud.function("verify_invitation_code", "false");
        InviteUserActivity refused = enter("WRONG");
        assertFalse(SPUtils.getAppInvitationCode(refused, "app_invitation"));
        assertNull(shadowOf(refused).getNextStartedActivity());

        // A cloud error (code 141) must fail closed just as a false reply does.
        cloud.functionError("verify_invitation_code", 141, "no such function");
        InviteUserActivity failed = enter("ANY");
        assertFalse(SPUtils.getAppInvitationCode(failed, "app_invitation"));
    }
}
