/*
 * Hosts FragmentMessage in a bare AppCompatActivity and checks what it shows from three scripted
 * message functions and what its controls send. open commits the fragment synchronously, then
 * settle delivers cloud answers and advances the main looper by 100 ms. The signed-in test covers
 * the unread counts and dot, the chat list, a system message with its agree button, deleting a
 * chat by long press, and opening the comments screen. The guest test opens with no user logged in
 * and expects the content hidden and a login prompt.
 */
package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageCommentActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The 消息 tab: unread counts, system messages with their agree button, the chat list. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTest {
    private static final String COUNT = "cloud_func_display_unread_msg_record_in_msg_v_3_0";
    private static final String STATUS = "cloud_func_display_unread_msg_status_in_msg_v_3_0";
    private static final String SYSTEM = "cloud_func_display_unread_sys_msg_record_in_msg_v_3_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    private View open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentMessage()).commitNow();
        settle();
        // The root view is returned so later lookups cover the whole window, not only the message
        // content layout.
        return host.findViewById(R.id.ll_message_content).getRootView();
    }

    private void settle() {
        cloud.settle();
        // idleFor rather than idle, so runnables posted with a delay of up to 100 ms also run
        // before the test reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent nextStarted() {
        // Started activities are read from the application's shadow rather than from a particular
        // activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsCountsSystemMessagesAndChats() {
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function(STATUS, "{\"MsgNumberRecord\":true}");
        // UnreadDto supplies the four counts shown in the header rows; the single chat entry fills
        // the chat list.
        cloud.function(COUNT, "{\"UnreadDto\":{\"unreadNumberOfComment\":3,\"unreadNumberOfLike\":2,\"unreadNumberOfGift\":1,"
                + "\"unreadNumberOfFollower\":4},\"privacyChatMsgDtoList\":[{\"id\":\"ch1\",\"text\":\"hi\",\"createdTime\":1500000000,"
                + "\"userDto\":{\"id\":\"u7\",\"nickname\":\"Ann\"}}]}");
        // The system message's data names the function to call (agree_join) and its id. agree_join
        // is registered next, so the agree button calls the function the message itself names.
        cloud.function(SYSTEM, "{\"SysDtoList\":[{\"text\":\"Bob 申请加入\",\"actionName\":\"同意\",\"sysMsgId\":\"s1\","
                + "\"userDto\":{\"id\":\"u8\"},\"data\":{\"api\":\"agree_join\",\"id\":\"c1\",\"target\":\"topic\"}}]}");
        cloud.function("agree_join", "true");
        cloud.function("cloud_func_delete_chat_messages_in_chat_user_v_3_0", "true");

        View root = open();

        // Each row combines its label with the matching count: comment 3, follower 4.
        assertEquals("评论 3", ((TextView) root.findViewById(R.id.tv_message_comment)).getText().toString());
        assertEquals("粉丝 4", ((TextView) root.findViewById(R.id.tv_message_fans)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_message_unread).getVisibility());
        ListView chats = root.findViewById(R.id.lv_message_chat);
        assertEquals(1, chats.getAdapter().getCount());

        LinearLayout system = root.findViewById(R.id.ll_message_system);
        // The system messages layout holds the message text as child 0 and its action button as
        // child 1.
        assertEquals("Bob 申请加入", ((TextView) system.getChildAt(0)).getText().toString());
        Button agree = (Button) system.getChildAt(1);
        agree.performClick();
        settle();
        assertEquals("s1", cloud.lastCall("agree_join").params.get("sysMsgId").getAsString());
        // The call carries sysMsgId from the message and id from its data block.
        assertEquals("c1", cloud.lastCall("agree_join").params.get("id").getAsString());
        // After the agree succeeds, the button is disabled.
        assertEquals(false, agree.isEnabled());

        // The long-click listener is called directly with a null view; position 0 is chat ch1, and
        // after its delete the adapter is empty.
        chats.getOnItemLongClickListener().onItemLongClick(chats, null, 0, 0);
        settle();
        assertEquals("ch1", cloud.lastCall("cloud_func_delete_chat_messages_in_chat_user_v_3_0").params.get("chatId").getAsString());
        assertEquals(0, chats.getAdapter().getCount());

        root.findViewById(R.id.tv_message_comment).performClick();
        assertEquals(NewMessageCommentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLogin() {
        View root = open();

        assertEquals(View.GONE, root.findViewById(R.id.ll_message_content).getVisibility());
        root.findViewById(R.id.tv_message_login).performClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
