/*
 * Binds a capped list of search labels. getAdapterItemCount shows at most eight labels, which
 * makes at most two rows. onBindViewHolder restyles each label, attaches the click handler when a
 * listener is set, and picks margins from the label's column and row. The margins come from the
 * position alone, so they assume exactly four labels per row.
 */
package com.garvomex.mengqu.adapter.social.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.search.SearchItem;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Shows popular search labels, four per row, reporting taps through onPopularSearchClick.
 */
public class PopularSearchAdapter extends BaseRecyclerAdapter<PopularSearchAdapter.PopularSearchViewHolder> {

    private Context context;
    private List<SearchItem> items;

    /**
     * Checked at bind time, so the listener must be set before rows bind.
     */
    private OnPopularSearchItemClickListener itemClickListener;

    public PopularSearchAdapter(Context context, List<SearchItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getAdapterItemCount() {
        // Caps the count at eight: 12 items show 8 and 5 items show 5. Items past the eighth are
        // never bound.
        return items.size() <= 8 ? items.size() : 8;
    }

    @Override
    public PopularSearchViewHolder getViewHolder(View view) {
        return new PopularSearchViewHolder(view);
    }

    @Override
    public PopularSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_find_popular_search_item, parent, false);
        return new PopularSearchViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final PopularSearchViewHolder holder, int position, boolean isItem) {
        if (items == null || items.size() == 0) {
            return;
        }

        // The background and text colour are set again on every bind, so a recycled holder always
        // starts from the same look.
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.background_label));
        holder.label.setTextColor(context.getResources().getColor(R.color.color_indigo));

        // The SearchItem itself is captured and passed back unchanged on a tap.
        final SearchItem item = items.get(position);
        String value = item.getValue();
        holder.label.setText(value);

        if (itemClickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onPopularSearchClick(item);
                }
            });
        }

        //content margins
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // position % 4 == 0 marks the first label of a row, which alone gets a 10dp left margin.
        // position < 4 marks the first row, which alone gets a 10dp top margin. Right and bottom
        // margins are always 10dp, so position 5 gets 0, 0, 10, 10 and position 4 gets 10, 0, 10,
        // 10.
        if (position % 4 == 0) {
            if (position < 4) {
                params.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
            } else {
                params.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0),
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
            }
        } else {
            if (position < 4) {
                params.setMargins(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10),
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
            } else {
                params.setMargins(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0),
                        DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
            }
        }
        holder.container.setLayoutParams(params);
    }

    /**
     * container_5 is the styled, clickable box; label holds the search text.
     */
    class PopularSearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView label;

        PopularSearchViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.container_5);
            this.label = (TextView) itemView.findViewById(R.id.label);
        }
    }

    public interface OnPopularSearchItemClickListener {
        void onPopularSearchClick(SearchItem searchItem);
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setItemClickListener(OnPopularSearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
