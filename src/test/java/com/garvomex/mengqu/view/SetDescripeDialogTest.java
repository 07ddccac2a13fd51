/*
 * Opens the bio dialog on a bare activity, types a new signature and presses done, then checks the
 * cloud call, the toast and whether the dialog closed. open builds the dialog with the same
 * builder settings as its real caller and registers a success listener that counts into refreshed.
 * send fills the edit field, clicks done and settles the cloud answers. In one test the function
 * succeeds; in the other it fails with an error code and message.
 */
package com.garvomex.mengqu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit bio: the dialog FragmentMy opens, prefilled with the signature, sends the new one. */
@RunWith(RobolectricTestRunner.class)
public class SetDescripeDialogTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Counts success callbacks; JUnit creates a fresh instance for each test, so it starts at
     * zero.
     */
    private int refreshed;

    /** Built as FragmentMy builds it. */
    private SetDescripeDialog open(String description) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SetDescripeDialog dialog = new SetDescripeDialog.Builder(activity, description)
                .setCancelable(true)
                .setContentLayout(R.layout.fragment_my_3)
                .setTheme(R.style.fragment_my_19e)
                .setGravity(Gravity.CENTER)
                .build();
        dialog.show();
        dialog.setSuccessListener(() -> refreshed++);
        return dialog;
    }

    private void send(SetDescripeDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.shop_sign)).setText(text);
        // performClick rather than a finger tap, so the button's layout position is not under test
        // here.
        dialog.findViewById(R.id.shop_sign_done).performClick();
        cloud.settle();
    }

    @Test
    public void newSignatureIsSentAndTheCentreRefreshed() {
        SetDescripeDialog dialog = open("旧签名");
        assertEquals("旧签名", ((EditText) dialog.findViewById(R.id.shop_sign)).getText().toString());
        // The counter shows the length of the prefilled text, three characters here.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.shop_sign_count)).getText().toString());

        cloud.function("cloud_func_change_description_in_user_v_3_0", "true");
        send(dialog, "今天也要开心");
        assertEquals("今天也要开心", cloud.lastCall("cloud_func_change_description_in_user_v_3_0").params.get("description").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, refreshed);
    }

    @Test
    public void refusedSignatureKeepsTheDialogOpen() {
        SetDescripeDialog dialog = open("");
        // The error's message is expected as the toast text, while the dialog stays open and the
        // listener is never called.
        cloud.functionError("cloud_func_change_description_in_user_v_3_0", 600, "包含敏感词");
        send(dialog, "坏话");
        assertEquals("包含敏感词", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, refreshed);
    }
}
