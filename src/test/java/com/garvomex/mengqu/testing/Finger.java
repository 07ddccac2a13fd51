package com.garvomex.mengqu.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * Taps as a finger does: at the place on screen where a word shows, through the window's root, so
 * the tap reaches only a view that is laid out there (performClick reaches a 0 px view too).
 */
public final class Finger {
    private Finger() {
    }

    /** Taps the shown text {@code word} in the window that holds {@code anyView}. */
    public static void tap(View anyView, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = find(anyView.getRootView(), word);
        assertNotNull("no \"" + word + "\" shown", label);
        tap(label);
    }

    /** Taps the middle of the place where {@code view} is laid out (nothing, if it is 0 px). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger at x from fromY to toY (window pixels) in the window that holds
     * {@code anyView}: ten moves, then a rest before it lifts, so nothing is flung.
     */
    public static void drag(View anyView, float x, float fromY, float toY) {
        View root = anyView.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * step, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, toY, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the row at position of list is laid out with its bottom inside the window. */
    public static boolean shows(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        int[] at = new int[2];
        if (holder != null) {
            holder.itemView.getLocationInWindow(at);
        }
        return holder != null && at[1] + holder.itemView.getHeight() <= list.getRootView().getHeight();
    }

    /**
     * Drags list up (window y 1000 to 300) until the row at position lies wholly in the window,
     * and returns the row; fails after 20 drags.
     */
    public static View dragIntoView(RecyclerView list, int position) {
        for (int drag = 0; !shows(list, position); drag++) {
            assertTrue("row " + position + " never came into the window", drag < 20);
            drag(list, 360, 1000, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
