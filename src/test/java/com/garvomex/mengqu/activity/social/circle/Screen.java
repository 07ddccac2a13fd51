/*
 * Drives circle screens in Robolectric tests. caller() builds a plain launching activity once, and
 * open() turns the intent the application recorded as started last into a set-up activity. row,
 * click and drag act on views and then call settle. settle pairs cloud.settle() with 100 ms of
 * main-looper idling, so each of these actions returns after the main-thread work due in that
 * window has run. signIn registers one user through the shared CloudRule and logs in with it.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garvomex.mengqu.testing.CloudRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test driver for the circle screens: opens the screen its caller started, clicks, reads rows. */
class Screen {
    private final CloudRule cloud;
    /**
     * Built on the first caller() call and reused afterwards, so every start in one Screen goes
     * from the same activity.
     */
    private Activity caller;

    Screen(CloudRule cloud) {
        this.cloud = cloud;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen a circle screen is started from. */
    Activity caller() {
        if (caller == null) {
            caller = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return caller;
    }

    /** Creates the activity from the intent the app started last, as the system would. */
    <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // opened once; null means nothing was started and fails the assertion.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    void settle() {
        cloud.settle();
        // Idling the main looper for 100 ms runs posted and delayed work that falls due within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    View row(RecyclerView list, int position) {
        // Scrolling first and then measuring and laying out at an exact 480 by 4000 makes the
        // RecyclerView bind the row, so findViewHolderForAdapterPosition can find it; a position
        // with no bound row fails the assertion.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    void click(View view) {
        view.performClick();
        settle();
    }

    void drag(View view, float fromY, float toY) {
        // All four events share down time t and are 10 ms apart; the middle MOVE goes to the
        // midpoint, e.g. (1000 + 300) / 2 = 650 for a drag from 1000 to 300, so the view sees two
        // steps of movement before the UP.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    static View latestPopup() {
        // Returns the content view of the popup window shown last.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    void signIn() {
        // Registers exactly one user, and the login that follows uses the same number and
        // password, so the two must be changed together.
        cloud.users("[{\"objectId\":\"u1\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"pw\"}]");
        cloud.logIn("13800000000", "pw");
    }
}
