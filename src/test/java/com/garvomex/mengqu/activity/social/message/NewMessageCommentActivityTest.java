/*
 * Tests the received-comments screen with Robolectric. open() signs a user in, answers the
 * comments function with a fixed JSON list for every page, starts the screen from a plain activity
 * and builds it from the recorded intent. The first test lays out the list, reads the first row
 * and follows its action to the comment record screen. The second test drags the list with Finger.
 * It checks that a further page is requested only after the last row was visible, and a refresh
 * only after the first row sat at or below the top of the refresh layout.
 */
package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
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

/** Comments received: the first page is listed and a row's action opens the comment record. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageCommentActivityTest {
    private static final String COMMENTS = "cloud_func_display_unread_comment_msg_record_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /** The signed-in user's 评论 page with the comments (JSON array items) on every page. */
    private NewMessageCommentActivity open(String comments) {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // One response answers every page index, so each load appends the same rows again; with 10
        // comments, three loads give 30 rows.
        cloud.function(COMMENTS, "{\"CommentDtoList\":[" + comments + "]}");

        NewMessageCommentActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageCommentActivity activity = Robolectric.buildActivity(NewMessageCommentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    private void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsCommentsAndOpensTheRecord() {
        NewMessageCommentActivity activity = open("{\"id\":\"c1\",\"type\":\"comment\",\"text\":\"nice\",\"ugcId\":\"g1\","
                + "\"createdTime\":1500000000,\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}");

        assertEquals(0, cloud.lastCall(COMMENTS).params.get("pageIndex").getAsInt());
        RecyclerView list = activity.newMessageCommentRecyclerView;
        // The list is measured and laid out at a fixed 480 by 4000 before a holder is read,
        // because findViewHolderForAdapterPosition finds only rows that layout has bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("nice", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("评论", ((TextView) row.findViewById(R.id.tv_recent_count)).getText().toString());

        // The click starts the record screen from this activity, so the intent is read from the
        // activity's own shadow; it must carry the commenter id u7 as user_id.
        row.findViewById(R.id.tv_action).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("u7", started.getStringExtra("user_id"));
    }

    /**
     * Returns the view's y position in window coordinates; getLocationInWindow fills index 0 with
     * x and index 1 with y.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dragsBringEveryRowIntoTheWindowLoadingMoreOnlyAtTheEndAndRefreshingOnlyAtTheTop() {
        NewMessageCommentActivity activity = open(CloudRule.items("{\"id\":\"c#\",\"type\":\"comment\",\"text\":\"nice\","
                + "\"ugcId\":\"g#\",\"createdTime\":1500000000,\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}", 10));
        RecyclerView list = activity.newMessageCommentRecyclerView;

        // Drags upward, at most 60 times, until page 2 has been asked for. Before each drag it
        // notes the row count and whether the last row is shown; after the drag the count may have
        // grown only if that last row was shown.
        for (int drag = 0; cloud.pagesAsked(COMMENTS, 2) == 0; drag++) {
            assertTrue("never loaded page 2", drag < 60);
            int rows = list.getAdapter().getItemCount();
            boolean atEnd = Finger.shows(list, rows - 1);
            Finger.drag(list, 360, 1000, 300);
            settle();
            assertTrue("loaded more before row " + (rows - 1) + " was shown", atEnd || list.getAdapter().getItemCount() == rows);
        }
        // Pages 0, 1 and 2 each add the same 10 rows, giving 30; row 29 is the last row of the
        // third page, and the test expects it to carry ugc id g9.
        assertEquals(30, list.getAdapter().getItemCount());
        Finger.tap(Finger.dragIntoView(list, 29).findViewById(R.id.iv_picture));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g9", opened.getStringExtra("ugc_id"));

        // Drags downward until page 0 has been asked for a second time. The test fails if that
        // happens on a drag that started with the first row unbound or above the top of the
        // refresh layout.
        for (int drag = 0; cloud.pagesAsked(COMMENTS, 0) == 1; drag++) {
            assertTrue("never refreshed", drag < 60);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            boolean atTop = first != null && top(first.itemView) >= top(activity.messageCommentRefreshLayout);
            Finger.drag(list, 360, 300, 1000);
            settle();
            assertTrue("refreshed before the first row was shown", atTop || cloud.pagesAsked(COMMENTS, 0) == 1);
        }
        // After the refresh only the 10 rows of page 0 remain, so the refresh replaces the earlier
        // pages rather than keeping them.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
