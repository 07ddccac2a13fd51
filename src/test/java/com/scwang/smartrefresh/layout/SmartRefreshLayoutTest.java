package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every list screen's pull-to-refresh and load-more rest on the refresh layout calling its
 * listener and hiding again when the screen finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    private int refreshes;
    private int loads;

    private SmartRefreshLayout layoutWithContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new TextView(activity), new ViewGroup.LayoutParams(-1, -1));
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                loads++;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    private void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndFinishingHidesTheHeader() {
        SmartRefreshLayout layout = layoutWithContent();

        drag(layout, 100, 500);
        assertEquals(1, refreshes);
        assertEquals(RefreshState.Refreshing, layout.getState());

        layout.g();
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void pullUpLoadsMoreUntilThereIsNoMoreData() {
        SmartRefreshLayout layout = layoutWithContent();

        drag(layout, 700, 300);
        assertEquals(1, loads);
        layout.d(true);
        assertEquals(RefreshState.None, layout.getState());

        drag(layout, 700, 300);
        assertEquals(1, loads);
        assertEquals(0, refreshes);
    }
}
