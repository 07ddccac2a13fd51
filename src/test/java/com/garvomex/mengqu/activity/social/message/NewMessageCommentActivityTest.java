package com.garvomex.mengqu.activity.social.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Comments received: the first page is listed and a row's action opens the comment record. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageCommentActivityTest {
    private static final String COMMENTS = "cloud_func_display_unread_comment_msg_record_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsCommentsAndOpensTheRecord() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(COMMENTS, "{\"CommentDtoList\":[{\"id\":\"c1\",\"type\":\"comment\",\"text\":\"nice\",\"ugcId\":\"g1\","
                + "\"createdTime\":1500000000,\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}]}");

        NewMessageCommentActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        NewMessageCommentActivity activity = Robolectric.buildActivity(NewMessageCommentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(0, cloud.lastCall(COMMENTS).params.get("pageIndex").getAsInt());
        RecyclerView list = activity.newMessageCommentRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("nice", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("评论", ((TextView) row.findViewById(R.id.tv_recent_count)).getText().toString());

        row.findViewById(R.id.tv_action).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("u7", started.getStringExtra("user_id"));
    }
}
