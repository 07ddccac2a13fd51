/*
 * Tests the reply thread screen by scripting cloud function replies in CloudRule, launching the
 * activity as the detail screen would, then reading its views and the parameters it sent. Replies
 * must be registered before open(), because setup already requests the first page. settle()
 * follows every action that reaches the cloud, so the replies and their callbacks run.
 */
package com.garvomex.mengqu.activity.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 子评论: one comment with its replies, opened from the detail's "more" link; a reply goes back to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SonCommentActivityTest {
    static final String REPLIES = "cloud_func_display_sub_comment_in_recommendation_v_3_0";
    static final String COMMENT = "cloud_func_comment_ugc_in_recommendation_v_3_1_0";
    /**
     * Bob's comment "nice" (u3, two likes) with one reply "agree" from Cat (u4) to Bob; u4 later
     * comes back as the target of a new reply.
     */
    static final String THREAD = "{\"userdto\":{\"id\":\"u3\",\"nickname\":\"Bob\",\"text\":\"nice\"},\"numberoflike\":2,"
            + "\"createdTime\":1500000000,\"commentDtoList\":[{\"id\":\"s1\",\"text\":\"agree\",\"createdTime\":1500000100,"
            + "\"userDto\":{\"id\":\"u4\",\"nickname\":\"Cat\"},\"useeDto\":{\"id\":\"u3\",\"nickname\":\"Bob\"}}]}";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Launches through the activity's own start helper and builds it from the intent recorded on
     * the host, so the extras "c1", "m1" and "u3" arrive as start packs them; the settle lets the
     * first reply request finish before any view is read.
     */
    private SonCommentActivity open() {
        Activity detail = Robolectric.setupActivity(Activity.class);
        SonCommentActivity.start(detail, "c1", "m1", "u3");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        SonCommentActivity thread = Robolectric.buildActivity(SonCommentActivity.class, intent).setup().get();
        settle();
        return thread;
    }

    /**
     * Delivers pending cloud replies, then runs the main looper for 300 ms so their callbacks and
     * any short posted delays complete.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Rows are bound only after measure and layout; a position outside the 480 by 4000 box yields
     * a null holder, and this method then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheCommentAndItsReplies() {
        cloud.function(REPLIES, THREAD);
        SonCommentActivity thread = open();

        // The first request asks for page 0 of comment c1, the id given to start.
        JsonObject params = cloud.lastCall(REPLIES).params;
        assertEquals("c1", params.get("id").getAsString());
        assertEquals(0, params.get("pageIndex").getAsInt());
        assertEquals("Bob", ((TextView) thread.findViewById(R.id.userNickName)).getText().toString());
        assertEquals("nice", ((TextView) thread.findViewById(R.id.userCommentContent)).getText().toString());
        View reply = row(thread.findViewById(R.id.recyclerView_2), 0);
        assertEquals("agree", ((TextView) reply.findViewById(R.id.soncontent)).getText().toString());
    }

    @Test
    public void aReplyAnswersTheReplysAuthorUnderTheComment() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(REPLIES, THREAD);
        cloud.function(COMMENT, "{\"id\":\"s2\",\"text\":\"agreed\"}");
        SonCommentActivity thread = open();

        // Tapping a reply opens a sheet whose send entry aims the composer at that reply's author,
        // Cat.
        row(thread.findViewById(R.id.recyclerView_2), 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sendCommentLayout).performClick();
        ((EditText) thread.findViewById(R.id.etComment)).setText("agreed");
        thread.findViewById(R.id.sendCommentButton_2).performClick();
        settle();

        JsonObject params = cloud.lastCall(COMMENT).params;
        assertEquals("m1", params.get("ugcId").getAsString());
        // The target is the tapped reply's author u4, not the comment author u3.
        assertEquals("u4", params.get("userId").getAsString());
        assertEquals("c1", params.get("id").getAsString());
        assertEquals("agreed", params.get("content").getAsString());
        // One loaded reply plus the one just sent.
        assertEquals(2, thread.<RecyclerView>findViewById(R.id.recyclerView_2).getAdapter().getItemCount());
    }

    @Test
    public void aLikeBeforeTheCommentHasLoadedSendsNothing() {
        // The thread load fails, so the header has no comment data when the like is tapped.
        cloud.functionError(REPLIES, 600, "busy");
        cloud.function("cloud_func_like_comment_in_recommendation_v_3_0", "true");
        SonCommentActivity thread = open();

        thread.findViewById(R.id.userFabulousImageView).performClick();
        settle();

        assertEquals(0, cloud.calls().stream().filter(c -> c.function.startsWith("cloud_func_like_comment")).count());
    }

    /** A thread whose page holds count replies, "reply 0" onwards. */
    private static String thread(int count) {
        // CloudRule.items repeats the template count times with # as the index, giving s0 and
        // "reply 0" onwards.
        return "{\"userdto\":{\"id\":\"u3\",\"nickname\":\"Bob\",\"text\":\"nice\"},\"numberoflike\":2,\"createdTime\":1500000000,"
                + "\"commentDtoList\":[" + CloudRule.items("{\"id\":\"s#\",\"text\":\"reply #\",\"createdTime\":1500000100,"
                + "\"userDto\":{\"id\":\"u4\",\"nickname\":\"Cat\"},\"useeDto\":{\"id\":\"u3\",\"nickname\":\"Bob\"}}", count) + "]}";
    }

    /**
     * Native graphics on a fixed 360 by 640 dp screen give the list real sizes, so drags scroll it
     * as on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dragsBringEveryLoadedReplyIntoTheWindow() {
        cloud.function(REPLIES, thread(12));
        RecyclerView replies = open().findViewById(R.id.recyclerView_2);
        // Registered after opening, so any later request for replies gets 5 of them.
        cloud.function(REPLIES, thread(5));

        Finger.dragIntoView(replies, 11);
        // Drags until page 1 has been requested, failing after 20 drags instead of looping
        // forever.
        for (int drag = 0; cloud.pagesAsked(REPLIES, 1) == 0; drag++) {
            assertTrue("never loaded more", drag < 20);
            Finger.drag(replies, 360, 1000, 300);
            settle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 12 + 5: the second page is appended to the first.
        assertEquals(17, replies.getAdapter().getItemCount());
        // Position 16 is 12 + 4, the fifth reply of the second page.
        assertEquals("reply 4", ((TextView) Finger.dragIntoView(replies, 16).findViewById(R.id.soncontent)).getText().toString());
    }
}
