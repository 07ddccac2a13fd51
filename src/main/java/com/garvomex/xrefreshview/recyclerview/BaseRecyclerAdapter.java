package com.garvomex.xrefreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adapter base with an optional header row. Subclasses work in data positions: position 0 is the
 * first data item whether or not a header sits above it. The header's holder comes from
 * getViewHolder(View) and is never bound.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type of the header row; subclass types must differ from it.
     */
    public static final int VIEW_TYPE_HEADER = -1001;

    /**
     * View type of the footer row.
     */
    public static final int VIEW_TYPE_FOOTER = -1002;

    private View headerView;
    private View footerView;

    /**
     * Holder for a view the adapter did not inflate itself (the header).
     */
    public abstract VH getViewHolder(View view);

    /**
     * Holder for a data item of the given type.
     */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /**
     * Binds the data item at position (a data position, header not counted).
     */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /**
     * Number of data items, header not counted.
     */
    public abstract int getAdapterItemCount();

    /**
     * View type of the data item at position (a data position).
     */
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(headerView);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(footerView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int start = getStart();
        if (position < start || position >= start + getAdapterItemCount()) {
            return;
        }
        onBindViewHolder(holder, position - start, true);
    }

    @Override
    public int getItemViewType(int position) {
        int start = getStart();
        if (position < start) {
            return VIEW_TYPE_HEADER;
        }
        if (position >= start + getAdapterItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - start);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + getStart() + (footerView == null ? 0 : 1);
    }

    /**
     * Adapter position of the first data item: 1 with a header, else 0.
     */
    public int getStart() {
        return headerView == null ? 0 : 1;
    }

    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        this.headerView = headerView;
        // A header holder is never pooled: reused, it would still wrap a header set before this one.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_HEADER, 0);
        // The header is added as a full-width row.
        if (headerView != null && headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout as the header and returns it.
     */
    public View setHeaderView(int layoutId, RecyclerView recyclerView) {
        // Inflated against a plain parent, as the list may have no layout manager yet to make
        // layout params; the list turns the row's params into its own when it adds the row.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, new FrameLayout(recyclerView.getContext()), false);
        setHeaderView(view, recyclerView);
        return view;
    }

    /**
     * Inflates the layout as a full-width footer row below the data items and returns it.
     */
    public View inflateFooter(int layoutId, RecyclerView recyclerView) {
        footerView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, new FrameLayout(recyclerView.getContext()), false);
        // As with the header, a pooled footer holder would still wrap the footer it was made for.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(VIEW_TYPE_FOOTER, 0);
        notifyDataSetChanged();
        return footerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid with no span rule of its own, the header and footer span the whole row.
        if (manager instanceof GridLayoutManager
                && ((GridLayoutManager) manager).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < getStart() || position >= getStart() + getAdapterItemCount()
                            ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
