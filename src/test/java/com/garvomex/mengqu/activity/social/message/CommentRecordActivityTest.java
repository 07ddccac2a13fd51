/*
 * Checks that the comment record screen sends a reply to the entry whose reply control was tapped
 * last, even when the text was typed before that tap. The test signs in and answers the history
 * function with two generated comments and the reply function with true. It starts the screen from
 * a plain activity and builds it from the recorded intent. It then taps, types and sends through
 * Finger and checks the parameters of the last reply call.
 */
package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Comment record: a reply is sent to the entry whose reply was tapped last. */
@RunWith(RobolectricTestRunner.class)
public class CommentRecordActivityTest {
    /**
     * Responses are registered under these function names with cloud.function, and calls are
     * looked up under them with lastCall.
     */
    private static final String HISTORY = "cloud_func_display_history_msg_record_in_msg_v_3_0";
    private static final String REPLY = "cloud_func_reply_comment_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Runs cloud.settle() and then 100 ms of main-looper work; both must follow any action whose
     * result is asserted.
     */
    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void textTypedBeforeTappingAnotherReplyIsSentToThatEntry() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // CloudRule.items expands the template twice, and the test expects the row at adapter
        // position 1 to carry comment id c1.
        cloud.function(HISTORY, "{\"CommentDtoList\":[" + CloudRule.items("{\"id\":\"c#\",\"type\":\"comment\",\"text\":\"nice\","
                + "\"ugcId\":\"g#\",\"createdTime\":1500000000,\"userDto\":{\"id\":\"u#\",\"nickname\":\"Ann\"}}", 2) + "]}");
        cloud.function(REPLY, "true");
        CommentRecordActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "u7");
        CommentRecordActivity activity = Robolectric.buildActivity(CommentRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = activity.newMessageCommentRecordRecyclerView;

        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply));
        // Text typed here, while the first entry is the reply target, must survive the switch to
        // the second entry and be sent with it.
        activity.etComment.setText("thanks");
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reply));
        Finger.tap(activity.btnSendComment);
        settle();

        // Both checks read the same last reply call: the target is the entry tapped second, and
        // the text is the one typed before that tap.
        assertEquals("c1", cloud.lastCall(REPLY).params.get("commentId").getAsString());
        assertEquals("thanks", cloud.lastCall(REPLY).params.get("text").getAsString());
    }
}
