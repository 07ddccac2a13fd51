/*
 * Tests XRefreshView's refresh and load-more callbacks around a RecyclerView of 50 rows, each 100
 * pixels high. A refresh or load-more request fires once and is not repeated until its matching
 * stop call. Load-more is off until setPullLoadEnable(true), and setSilenceLoadMore makes the next
 * load report isSilence true.
 */
package com.garvomex.xrefreshview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XRefreshViewTest {

    private XRefreshView refreshView;
    private RecyclerView recyclerView;
    /**
     * Counts onRefresh calls.
     */
    private int refreshes;
    /**
     * Holds the isSilence flag of each onLoadMore call, in order.
     */
    private final List<Boolean> loads = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshView = new XRefreshView(activity);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 50 rows of 100 pixels make 5000 pixels of content, enough to scroll to a real
                // end.
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        refreshView.addView(recyclerView);
        activity.setContentView(refreshView);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loads.add(isSilence);
            }
        });
        // Lays out the refresh view and the list before any test runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a little back and then to the very end of the list. */
    private void scrollToEnd() {
        // Scrolling back first means the big forward scroll moves the list even when it is already
        // at the end, so it reaches the end again.
        recyclerView.scrollBy(0, -300);
        recyclerView.scrollBy(0, 100000);
    }

    @Test
    public void refreshIsAskedOnceUntilItIsStopped() {
        refreshView.startRefresh();
        refreshView.startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The second start comes while the first refresh is still running, so it is ignored.
        assertEquals(1, refreshes);

        refreshView.stopRefresh();
        refreshView.startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, refreshes);
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilStopped() {
        scrollToEnd();
        // Load-more is not enabled yet, so reaching the end asks for nothing.
        assertEquals(0, loads.size());

        refreshView.setPullLoadEnable(true);
        scrollToEnd();
        // A second arrival at the end while the first load is still running adds no call.
        scrollToEnd();
        assertEquals(1, loads.size());
        assertEquals(false, loads.get(0));

        refreshView.stopLoadMore();
        refreshView.setSilenceLoadMore();
        scrollToEnd();
        assertEquals(2, loads.size());
        // After stopLoadMore and setSilenceLoadMore, the next load passes isSilence true.
        assertEquals(true, loads.get(1));
    }
}
