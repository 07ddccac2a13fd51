/*
 * Tests the received-likes screen with Robolectric. The first test signs in, answers one like,
 * builds the screen from the intent that start recorded, and checks page index 0 and the first
 * row's name and hidden reply view. The second test loads 10 likes and then makes the likes
 * function fail. It drags upward until page 1 has been requested twice, deleting the error file
 * after each drag. The first test follows cloud.settle() with 100 ms of main-looper idling; the
 * second calls only cloud.settle().
 */
package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.io.File;
import java.time.Duration;

/** Likes received: the first page of likes is listed. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageLikeActivityTest {
    private static final String LIKES = "cloud_func_display_unread_like_msg_record_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsTheLikesReceived() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(LIKES, "{\"LikeDtoList\":[{\"id\":\"l1\",\"type\":\"like\",\"ugcId\":\"g1\",\"createdTime\":1500000000,"
                + "\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}]}");

        NewMessageLikeActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageLikeActivity activity = Robolectric.buildActivity(NewMessageLikeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(0, cloud.lastCall(LIKES).params.get("pageIndex").getAsInt());
        RecyclerView list = activity.newMessageLikeActivityRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // A like row is expected to hide its reply view.
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextPull() {
        cloud.function(LIKES, "{\"LikeDtoList\":[" + CloudRule.items("{\"id\":\"l#\",\"type\":\"like\",\"ugcId\":\"g#\","
                + "\"createdTime\":1500000000,\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}", 10) + "]}");
        NewMessageLikeActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageLikeActivity activity = Robolectric.buildActivity(NewMessageLikeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        cloud.settle();
        // The error is registered only after the first page has loaded, so page 0 succeeds and the
        // first request for page 1 fails.
        cloud.functionError(LIKES, 999, "no network");

        // The loop ends only when page 1 has been asked for twice, at most 20 drags; a retry of
        // the failed page, not a move on to page 2, is what satisfies it.
        for (int drag = 0; cloud.pagesAsked(LIKES, 1) < 2; drag++) {
            assertTrue("page 1 was not asked for again", drag < 20);
            Finger.drag(activity.newMessageLikeActivityRecyclerView, 360, 1000, 300);
            cloud.settle();
            // Deletes the error file under cloud.dir() named after the function; the test relies
            // on this so that later requests get the normal answer.
            new File(cloud.dir(), "functions/" + LIKES + ".error.json").delete();
        }
        // No request for page 2 was made, so the failed page was not skipped.
        assertEquals(0, cloud.pagesAsked(LIKES, 2));
    }
}
