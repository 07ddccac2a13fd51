package com.garvomex.mengqu.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.testing.CloudRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test driver: MainActivity opened on the social tab (tab 0), as the bottom bar opens it. */
public class SocialTab {
    public final MainActivity main;
    public final FragmentSocial social;
    private final CloudRule cloud;

    public SocialTab(CloudRule cloud) {
        this.cloud = cloud;
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 0)).setup().get();
        settle();
        social = find(main.getSupportFragmentManager(), FragmentSocial.class);
    }

    /** Answers every cloud call and lets the screen lay out what came back. */
    public void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public <T extends Fragment> T page(Class<T> type) {
        return find(social.getChildFragmentManager(), type);
    }

    /** The row the list shows at the adapter position. */
    public View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** A click as the user makes it (the injected listeners drop a repeat within one frame). */
    public void click(View view) {
        view.performClick();
        settle();
    }

    /** Pulls the view from fromY to toY and lets go. */
    public void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    /** The class name of the screen started last, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + manager.getFragments());
    }
}
