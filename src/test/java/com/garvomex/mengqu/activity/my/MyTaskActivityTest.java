/*
 * Checks the tasks screen against a stubbed task homepage: points, the sign-in button's label in
 * its three states, the sign-in success dialog, claiming a task's points, the luck draw prompt and
 * the route to login when signed out. tasks builds the homepage JSON with two tasks, letting each
 * test choose whether today is signed in and whether a draw is due. open logs a user in, stubs the
 * homepage, builds MyTaskActivity and settles; text and row read views from it. Every test first
 * resets DoubleClick's static click time.
 */
package com.garvomex.mengqu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.utils.DoubleClick;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks: points and active days, daily sign-in, claiming a task's points, and the luck draw prompt. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    private static String tasks(boolean signedIn, boolean drawQualified) {
        // 40 points and 4 active days throughout; t1 has 5 points so far, an end point of 20 and
        // can be claimed, while t2 cannot and has -1 as its end point.
        return "{\"point\":40,\"activeDay\":4,\"isSiging\":" + signedIn + ",\"drawQualified\":" + drawQualified + ",\"taskDtoList\":["
                + "{\"id\":\"t1\",\"type\":0,\"image\":\"\",\"name\":\"分享商品\",\"description\":\"每次5钻石\",\"totalPointAcquired\":5,"
                + "\"endPoint\":20,\"canGetPoint\":true},"
                + "{\"id\":\"t2\",\"type\":1,\"image\":\"\",\"name\":\"活动\",\"description\":\"\",\"totalPointAcquired\":0,"
                + "\"endPoint\":-1,\"canGetPoint\":false,\"data\":{\"href\":\"https://pages.example/task\"}}]}";
    }

    /** DoubleClick keeps its last accepted click in a static field: start each test as a fresh process would. */
    @Before
    public void freshClickGuard() throws ReflectiveOperationException {
        // The field is private and static, so it is found by name and set on null; renaming it
        // makes every test fail here with NoSuchFieldException.
        java.lang.reflect.Field last = DoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private MyTaskActivity open(String data) {
        // This user is seeded by username, and cloud.logIn is given that value.
        cloud.users("[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        cloud.function("cloud_func_task_homepage_in_task_v_3_0", data);
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        cloud.settle();
        return activity;
    }

    private String text(View parent, int id) {
        // Casts without checking, so id must name a TextView under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View row(MyTaskActivity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Same fixed layout as on the other list screens: measured and laid out so the holder at
        // position 0 exists.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void signsInAndShowsTheStreak() {
        MyTaskActivity activity = open(tasks(false, false));
        // The decor view is passed so the lookup searches the whole window.
        assertEquals("40", text(activity.getWindow().getDecorView(), R.id.myTaskActivityPoint));
        assertEquals("签到", text(activity.getWindow().getDecorView(), R.id.myTaskActivitySignIn));

        // Stubbed before the click so the sign-in request finds its reply.
        cloud.function("cloud_func_sign_in_task_v_3_0", "{\"text\":\"+5钻石\",\"prompt\":\"明天继续\"}");
        activity.findViewById(R.id.myTaskActivitySignIn).performClick();
        cloud.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stub's reply holds no day count; the streak of 5 matches activeDay 4 plus today's
        // sign-in.
        assertEquals("连续签到5天", text(dialog.getWindow().getDecorView(), R.id.dialogfragment_sign_in_sucess_alert));
        assertEquals("+5钻石", text(dialog.getWindow().getDecorView(), R.id.dialogfragment_sign_in_sucess_huanjia));

        // After the dialog is closed the homepage is fetched again, so the stub is swapped to
        // signed in before the click and the button then reads 已签到.
        cloud.function("cloud_func_task_homepage_in_task_v_3_0", tasks(true, false));
        dialog.findViewById(R.id.dialogfragment_sign_in_sucess_cancel).performClick();
        cloud.settle();
        assertEquals("已签到", text(activity.getWindow().getDecorView(), R.id.myTaskActivitySignIn));
    }

    @Test
    public void signingInTwiceIsRefusedLocally() {
        MyTaskActivity activity = open(tasks(true, false));
        // Counting all cloud calls before and after the click shows that the refusal sends
        // nothing.
        long before = cloud.calls().size();
        activity.findViewById(R.id.myTaskActivitySignIn).performClick();
        cloud.settle();
        assertEquals("今天已经签过到了哦，明天在来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(before, cloud.calls().size());
    }

    @Test
    public void claimingPointsAddsThemToTheTask() {
        MyTaskActivity activity = open(tasks(true, false));
        View task = row(activity, R.id.myTaskActivityTaskRecyclerView);
        assertEquals("分享商品", text(task, R.id.text_my_task_item_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myTaskActivityActiveTaskTv).getVisibility());

        // The claim returns 5 as its step and says t1 can no longer be claimed.
        cloud.function("cloud_func_get_point_in_task_v_3_0", "{\"canGetPoint\":false,\"stepPoint\":5,\"finished\":false}");
        task.findViewById(R.id.text_my_task_item_action).performClick();
        cloud.settle();
        assertEquals("t1", cloud.lastCall("cloud_func_get_point_in_task_v_3_0").params.get("taskId").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5", text(dialog.getWindow().getDecorView(), R.id.text_point_number));
        dialog.findViewById(R.id.img_get_point_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the dismiss listener
        // The row is laid out and read afresh: t1's 5 points plus the step of 5 gives 10.
        assertEquals("10", text(row(activity, R.id.myTaskActivityTaskRecyclerView), R.id.text_my_task_item_points));
    }

    @Test
    public void drawQualifiedShowsTheLuckDrawPrompt() {
        // The prompt comes from the homepage load alone, with no click.
        open(tasks(true, true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogfragment_my_task_luck_draw_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void signedOutTheButtonLogsIn() {
        // No user is seeded or logged in, so the screen opens signed out and the button reads 登录.
        cloud.function("cloud_func_task_homepage_in_task_v_3_0", tasks(false, false));
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        cloud.settle();
        assertEquals("登录", text(activity.getWindow().getDecorView(), R.id.myTaskActivitySignIn));
        activity.findViewById(R.id.myTaskActivitySignIn).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
