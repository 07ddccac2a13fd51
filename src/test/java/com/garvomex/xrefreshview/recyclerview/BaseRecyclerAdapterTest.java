/*
 * Checks under Robolectric that BaseRecyclerAdapter, once given a header view, puts the header at
 * adapter position 0 and moves every item one place down. It also checks that the header fills a
 * whole GridLayoutManager row. The nested ItemAdapter supplies three items of one view type and
 * records each data position it is asked to bind.
 */
package com.garvomex.xrefreshview.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /** Three items of type 7; records the data positions it binds. */
    private static class ItemAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
        /**
         * Data positions passed to the three-argument onBindViewHolder, in call order; the header
         * never adds to it.
         */
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            return getViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
            bound.add(position);
        }

        @Override
        public int getAdapterItemCount() {
            return 3;
        }

        @Override
        public int getAdapterItemViewType(int position) {
            return 7;
        }
    }

    @Test
    public void headerTakesPositionZeroAndItemsKeepTheirDataPositions() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        ItemAdapter adapter = new ItemAdapter();
        // With no header the count is just the three data items.
        assertEquals(3, adapter.getItemCount());

        View header = new FrameLayout(context);
        adapter.setHeaderView(header, recyclerView);
        // One header row on top of three items gives 4.
        assertEquals(4, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.VIEW_TYPE_HEADER, adapter.getItemViewType(0));
        // Adapter position 1 is the first data item, so it reports that item's own type, 7.
        assertEquals(7, adapter.getItemViewType(1));
        // The header view type yields a holder around the very view given to setHeaderView.
        assertSame(header, adapter.onCreateViewHolder(recyclerView, BaseRecyclerAdapter.VIEW_TYPE_HEADER).itemView);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, 7);
        // Adapter position 0 is the header and is not passed on to the item binding.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 3);
        // Adapter positions 1 and 3 arrive as data positions 0 and 2, one less each; position 0
        // added nothing.
        assertEquals("[0, 2]", adapter.bound.toString());
    }

    @Test
    public void headerSpansTheWholeGridRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(grid);
        ItemAdapter adapter = new ItemAdapter();
        // The header is set while the RecyclerView already has its two-column grid, and before
        // setAdapter.
        adapter.setHeaderView(new FrameLayout(context), recyclerView);
        recyclerView.setAdapter(adapter);

        // The header at position 0 takes both spans of the two-column grid, while the first item
        // keeps a single span.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
