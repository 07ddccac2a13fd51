/*
 * Fabricated moment lists go through the fake cloud into five moment lists: the square, following
 * and circle pages, a circle's detail screen and a user's own page. Each list is scrolled down and
 * up twice, so recycled rows are bound again to other moments. `moments` turns the row tuples into
 * feed JSON. `show` lays a list out so that only a row or so is bound at once. `scroll` walks the
 * adapter positions and matches each moment row, in order, to its tuple. Every cloud answer and
 * the login are set up before `SocialTab` is built. The detail screen and the user's page are then
 * reached by taps, and the user's page is checked again after a refresh that sends `AGAIN`.
 */
package com.garvomex.mengqu.fragment.social.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.fragment.SocialTab;
import com.garvomex.mengqu.testing.CloudRule;
import com.garvomex.mengqu.testing.Finger;
import com.garvomex.mengqu.testing.Pixels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The moment feeds, scrolled down and up twice: each row shows its own moment and nothing of the one it showed before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReboundMomentRowsTest {
    /**
     * One picture, so a row with pictures is expected to lay out exactly one picture child.
     */
    private static final String PIC = "[\"http://img.example/1.jpg\"]";
    /**
     * A single comment; `moments` puts it in a row's comment list once or twice.
     */
    private static final String COMMENT = "{\"userDto\":{\"id\":\"Cat\",\"nickname\":\"Cat\",\"text\":\"hi\"}}";

    /** author, text, pictures, original's text (null: no repost), original's pictures, comments shown, comment total. */
    private static final Object[] REPOST = {"Ann", "look", false, "old news", true, 2, 2};
    /**
     * Author u1 is the user the test logs in as, so no follow button is expected. The null text
     * means the text view is expected hidden.
     */
    private static final Object[] OWN_PICTURES = {"u1", null, true, null, false, 0, 0};
    /**
     * One comment is shown but the count is 0, so the comment block is expected without the 查看N条评论
     * link.
     */
    private static final Object[] BARE_REPOST = {"Ann", "again", false, "bare", false, 1, 0};
    private static final Object[] PICTURES = {"Ann", "pics", true, null, false, 0, 0};
    /** Rows scrolled off are bound again a few rows further on, so each kind follows runs of the others. */
    private static final Object[][] MOMENTS = {REPOST, REPOST, REPOST, REPOST, BARE_REPOST, PICTURES,
            OWN_PICTURES, OWN_PICTURES, OWN_PICTURES, OWN_PICTURES, BARE_REPOST, PICTURES};
    /** The user's moments after a refresh, where each row keeps its place and gets another kind of moment. */
    private static final Object[][] AGAIN = {BARE_REPOST, PICTURES, BARE_REPOST, PICTURES, OWN_PICTURES, REPOST,
            BARE_REPOST, BARE_REPOST, BARE_REPOST, BARE_REPOST, OWN_PICTURES, REPOST};

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Set by the test before any call to `opened`, which settles it.
     */
    private SocialTab tab;

    /** The moments as a feed sends them; noComments is the commentDto of a moment with none (null: left out). */
    private static String moments(Object[][] moments, String noComments) {
        // Each tuple becomes one ugc JSON object.
        List<String> list = new ArrayList<>();
        for (Object[] m : moments) {
            int shown = (Integer) m[5];
            // REPOST gives {"count":2,"commentDtoList":[C,C]} and BARE_REPOST gives
            // {"count":0,"commentDtoList":[C]}. A moment with none shown gets noComments as it
            // stands.
            String comments = shown == 0 ? noComments : "{\"count\":" + m[6] + ",\"commentDtoList\":["
                    + (shown == 2 ? COMMENT + "," : "") + COMMENT + "]}";
            // All moments share the id "m", so only their content tells rows apart. The text key
            // is left out when the text is null. An original is added only for reposts, always by
            // Bob, which is what the "@Bob :" check expects.
            list.add("{\"id\":\"m\",\"specifiedType\":\"ugc\",\"userDto\":{\"id\":\"" + m[0] + "\",\"nickname\":\"" + m[0] + "\"},"
                    + (m[1] == null ? "" : "\"text\":\"" + m[1] + "\",") + "\"images\":" + ((Boolean) m[2] ? PIC : "[]")
                    + (m[3] == null ? "" : ",\"originalUgcDto\":{\"text\":\"" + m[3] + "\",\"images\":" + ((Boolean) m[4] ? PIC : "[]")
                    + ",\"userDto\":{\"id\":\"Bob\",\"nickname\":\"Bob\"}}") + (comments == null ? "" : ",\"commentDto\":" + comments) + "}");
        }
        return "[" + String.join(",", list) + "]";
    }

    /** The row at position, scrolled to the top of a list that shows one row below its padding (all, if the list does not scroll). */
    private static View show(RecyclerView list, int position) {
        // A scrolling list gets a content area of 1 px inside its padding, so few rows are bound
        // and scrolling rebinds them. A list that does not scroll gets 4000 px so that every row
        // is laid out.
        int height = list.getLayoutManager().canScrollVertically() ? 1 + list.getPaddingTop() + list.getPaddingBottom() : 4000;
        // The scroll target is set before measure and layout, so this layout pass places the row
        // at the top.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // Gives null when the position was not laid out; the assertion reports which position that
        // was.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    private static boolean shown(View row, int id) {
        // Also false when an ancestor is hidden. The id must exist in the row, or the call fails
        // on null.
        return row.findViewById(id).isShown();
    }

    /**
     * Scrolls down and up twice from position first on, checking each moment row (the following feed's recommended
     * users are passed by). ids: text, pictures, original's text, original's pictures, follow, second comment,
     * 查看N条评论, comment block (0: none).
     */
    private void scroll(RecyclerView list, Object[][] moments, int first, int... ids) {
        // Last adapter position. Positions before `first` are header rows and are never visited.
        int last = list.getAdapter().getItemCount() - 1;
        // Passes 0 and 2 go down, passes 1 and 3 go up.
        for (int pass = 0; pass < 4; pass++) {
            int step = pass % 2 == 0 ? 1 : -1;
            // Index into moments, advanced only on moment rows: from 0 going down, from the end
            // going up.
            int i = pass % 2 == 0 ? 0 : moments.length - 1;
            for (int k = first; k <= last; k++) {
                // Up passes mirror k. With first 1 and last 14, k = 1 shows position 14.
                View row = show(list, pass % 2 == 0 ? k : first + last - k);
                // Rows without the text view, such as recommended users or circle rows, are passed
                // by without using up a moment.
                if (row.findViewById(ids[0]) == null) {
                    continue;
                }
                Object[] m = moments[i];
                String at = "moment " + i + ", pass " + pass + ": ";
                i += step;
                // A hidden text view counts as null, matching the tuples that have no text.
                assertEquals(at + "text", m[1], shown(row, ids[0]) ? ((TextView) row.findViewById(ids[0])).getText().toString() : null);
                assertEquals(at + "pictures", (Boolean) m[2] ? 1 : 0, shown(row, ids[1]) ? ((RecyclerView) row.findViewById(ids[1])).getChildCount() : 0);
                if (m[3] != null) {
                    assertEquals(at + "original", "@Bob :" + m[3], ((TextView) row.findViewById(ids[2])).getText().toString());
                    assertEquals(at + "original's pictures", (Boolean) m[4] ? 1 : 0, ((RecyclerView) row.findViewById(ids[3])).getChildCount());
                }
                // Expected only when a follow id is given and the author is not the signed-in u1.
                // The user's page passes 0, and then the follow check always expects false.
                assertEquals(at + "follow", ids[4] != 0 && !"u1".equals(m[0]), ids[4] != 0 && shown(row, ids[4]));
                // The following feed passes only five ids, so its rows get no comment checks.
                if (ids.length > 5) {
                    assertEquals(at + "second comment", (Integer) m[5] == 2, shown(row, ids[5]));
                    assertEquals(at + "查看N条评论", (Integer) m[6] > 0, shown(row, ids[6]));
                    assertEquals(at + "comments", (Integer) m[5] > 0, shown(row, ids[7]));
                }
            }
            // Ending at length after a down pass, or at -1 after an up pass, proves that each
            // moment row was met exactly once.
            assertEquals(pass % 2 == 0 ? moments.length : -1, i);
        }
    }

    /** Taps the social tab's page title and lets the pages slide; the screen then draws a frame. */
    private static void turnTo(View page, String title) {
        Finger.tap(page, title);
        // Runs the main looper a full second so the page slide finishes before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Pixels.draw(page.getRootView());
    }

    /** The screen the last tap started, as the system opens it. */
    private <T extends Activity> T opened(Class<T> type) {
        // Takes the intent Robolectric recorded for the last start, which consumes it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the screen from that intent and runs it through create, start, resume and
        // becoming visible.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        tab.settle();
        return activity;
    }

    @Test
    public void everyFeedShowsEachRowsOwnMoment() {
        // Registers u1 and logs in, which makes OWN_PICTURES the user's own moments.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
        // Feeds send {"count":0} for moments with no comments. The user's page below leaves
        // commentDto out entirely.
        String withNone = moments(MOMENTS, "{\"count\":0}");
        cloud.function("cloud_func_display_ugc_in_recommendation_v3_0", "{\"ugcDtoList\":" + withNone + "}");
        cloud.function("cloud_func_daily_life_of_following_in_user_v_3_0", "{\"followed\":true,\"userDtoList\":[],\"ugcDtoList\":" + withNone + "}");
        cloud.function("cloud_func_circle_homepage_in_circle_v_3_1_0",
                "{\"bannerDtoList\":[],\"circleDtoList\":[{\"id\":\"c1\",\"name\":\"猫圈\"}],\"ugcDtoList\":" + withNone + "}");
        cloud.function("cloud_func_circle_detail_in_circle_v_3_1_0",
                "{\"id\":\"c1\",\"userDtoList\":[],\"shopDtoList\":[],\"topUgcDtoList\":[],\"ugcDtoList\":" + withNone + "}");
        cloud.function("cloud_func_display_not_my_homepage_user_info_in_user_v_3_0", "{\"userDto\":{\"id\":\"Ann\",\"shopLogo\":{}}}");
        cloud.function("cloud_func_display_homepage_ugc_info_in_user_v_3_0", "{\"ugcDtoList\":" + moments(MOMENTS, null) + "}");
        // Built only after every function is registered, because the pages load as soon as they
        // exist.
        tab = new SocialTab(cloud);

        RecyclerView square = tab.page(SquareFragment.class).getView().findViewById(R.id.fragmentSocialRv);
        // Position 0 is the square's header, so moments start at 1. The circle page starts at 2
        // and the following feed at 0.
        scroll(square, MOMENTS, 1, R.id.tv_content, R.id.rv_images, R.id.tv_original_content, R.id.rv_original_images, R.id.btn_follow,
                R.id.second_comment_layout, R.id.tv_view_all_comments, R.id.recommend_layout_container);
        scroll((RecyclerView) tab.page(FollowingFragment.class).getView().findViewById(R.id.recyclerView_18), MOMENTS, 0,
                R.id.userDynamicPublishMessageTextView, R.id.user_dynamic_picture_normal_rv, R.id.dynamic_picture_repost_original_text_view,
                R.id.dynamic_picture_repost_original_image_rec, R.id.iv_dynamic_personal_follow_btn);
        RecyclerView circles = tab.page(CircleFragment.class).getView().findViewById(R.id.fragment_circle_rv);
        scroll(circles, MOMENTS, 2, R.id.tv_ugc_content, R.id.rv_ugc_images, R.id.tv_original_content, R.id.rv_ugc_original_images,
                R.id.tv_ugc_follow_button, R.id.rl_second_comment, R.id.tv_view_all_comments, R.id.ll_comment_container);

        turnTo(circles, "圈子");
        // Taps the first joined circle in row 1 of the circle page, which starts the detail
        // screen.
        Finger.tap(tab.row((RecyclerView) tab.row(circles, 1).findViewById(R.id.rv_joined_circles), 0).findViewById(R.id.avatarView_4));
        scroll((RecyclerView) opened(CircleDetailActivity.class).findViewById(R.id.circleDetailRv), MOMENTS, 1, R.id.momentContentText,
                R.id.momentImages, R.id.originalContentText, R.id.originalImages, R.id.followButton,
                R.id.recommendUser2Row, R.id.viewAllCommentsText, R.id.recommendContainer);

        turnTo(square, "广场");
        // Row 1 is the first moment, by Ann, whose nickname opens her user page.
        Finger.tap(tab.row(square, 1).findViewById(R.id.tv_ugc_nickname));
        NewUserCenterActivity user = opened(NewUserCenterActivity.class);
        RecyclerView moments = user.findViewById(R.id.new_user_center_recyclerView);
        // A 0 follow id: the user's page is not checked for a follow button.
        int[] ids = {R.id.adapter_ugc_moment_text11, R.id.adapter_ugc_moment_recycler12, R.id.adapter_ugc_moment_moment17,
                R.id.adapter_ugc_moment_moment18, 0, R.id.adapter_ugc_moment_layout56, R.id.adapter_ugc_moment_text59,
                R.id.adapter_ugc_moment_layout52};
        scroll(moments, MOMENTS, 0, ids);
        // Each row of the user's moments keeps its place, so only a refresh binds it to another moment.
        cloud.function("cloud_func_display_homepage_ugc_info_in_user_v_3_0", "{\"ugcDtoList\":" + moments(AGAIN, null) + "}");
        // Brings the list to its top so the drag below pulls down to refresh.
        show(moments, 0);
        // The drag goes from 100 down to 700, a pull-down refresh.
        tab.drag(user.findViewById(R.id.smart_refresh), 100, 700);
        scroll(moments, AGAIN, 0, ids);
    }
}
