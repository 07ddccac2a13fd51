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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Test driver: MainActivity opened on the mall tab (tab 1), as the bottom bar opens it. */
public class HomeTab {
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    public final FragmentHome home;
    private final CloudRule cloud;

    public HomeTab(CloudRule cloud) {
        this.cloud = cloud;
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 1)).setup();
        main = controller.get();
        settle();
        home = find(main.getSupportFragmentManager(), FragmentHome.class);
    }

    /** Answers every cloud call and lets the screen lay out what came back. */
    public void settle() {
        cloud.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public <T extends Fragment> T page(Class<T> type) {
        return find(home.getChildFragmentManager(), type);
    }

    /** The row the list shows at the adapter position, with every row up to it laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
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

    /** The screen started next (oldest first), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + manager.getFragments());
    }
}
