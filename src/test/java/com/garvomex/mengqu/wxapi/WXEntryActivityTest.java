/*
 * Checks that the WeChat callback activity, given a successful share response, broadcasts the
 * "receiver_product_activity" action with type "wx" and then finishes.
 */
package com.garvomex.mengqu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat's answer to a share (the sign-in answer is in LoginNewActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aGoodShareTellsTheProductScreens() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // Error code 0 is the successful share response.
        resp.errCode = 0;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onResp(resp);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, because other broadcasts may have been sent
        // earlier in the run.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("receiver_product_activity", last.getAction());
        assertEquals("wx", last.getStringExtra("type"));
        assertTrue(entry.isFinishing());
    }
}
