/*
 * Tests the repost screen. repostAMomentOf builds moment m1 by a given author and opens the screen
 * from a host through its captured intent. One test publishes and checks that the call points at
 * m1 and that the detail screen opens with the returned id. The other reuses the composer test's
 * contact broadcast to check tagging near the length limit.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** 转发动态: the repost goes out as a new moment that points at the original, and its detail opens. */
@RunWith(RobolectricTestRunner.class)
public class RepostMomentActivityTest {
    /**
     * The same publish function the composer uses; a repost differs only in its params.
     */
    static final String RELEASE = "cloud_func_post_ugc_in_recommendation_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void theRepostPointsAtTheOriginal() {
        cloud.function(RELEASE, "{\"ugcId\":\"m9\"}");
        UgcUser ann = ann();
        RepostMomentActivity repost = repostAMomentOf(ann);
        // The original author is shown by name with an @ in front.
        assertEquals("@Ann", ((TextView) repost.findViewById(R.id.tv_ugc_user_name)).getText().toString());

        ((EditText) repost.findViewById(R.id.et_repost_content)).setText("look");
        repost.findViewById(R.id.tv_title_bar_right).performClick();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        JsonObject params = cloud.lastCall(RELEASE).params;
        // relayId is the id of the moment being reposted, and content is only the typed text, not
        // the original "hello".
        assertEquals("m1", params.get("relayId").getAsString());
        assertEquals("look", params.get("content").getAsString());
        Intent next = shadowOf(repost).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m9", next.getStringExtra("ugc_id"));
    }

    @Test
    public void aContactPickedNearTheLengthLimitIsTagged() {
        UgcUser ann = ann();
        RepostMomentActivity repost = repostAMomentOf(ann);
        EditText content = repost.findViewById(R.id.et_repost_content);
        // The same 228-character setup as the composer test: " @Ann" brings it to 233, and the
        // tag's trailing space is cut.
        content.setText(new String(new char[228]).replace('\0', 'a'));
        content.setSelection(content.length());

        // the length filter cuts the tag's trailing space
        NewMomentMyActivityTest.pickContact(ann);

        assertTrue(content.getText().toString().endsWith("a @Ann"));
    }

    private static UgcUser ann() {
        UgcUser ann = new UgcUser();
        ann.setId("u2");
        ann.setNickname("Ann");
        return ann;
    }

    /** Opens 转发动态 from a moment detail, for moment m1 ("hello") by the given author. */
    private static RepostMomentActivity repostAMomentOf(UgcUser author) {
        Moment moment = new Moment();
        moment.setId("m1");
        moment.setContent("hello");
        // The image and tag lists are set to empty lists, so the moment carries none of either.
        moment.setImageUrlList(new ArrayList<>());
        moment.setAtUgcUserList(new ArrayList<>());
        moment.setUgcUser(author);
        Activity detail = Robolectric.setupActivity(Activity.class);
        RepostMomentActivity.start(detail, moment);
        return Robolectric.buildActivity(RepostMomentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
    }
}
