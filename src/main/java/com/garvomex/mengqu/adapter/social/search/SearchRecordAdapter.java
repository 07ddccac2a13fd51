/*
 * Shows search-history tags, at most eight, each displaying a SearchItem's value inside a
 * drawable-backed tag with grey text. Rows are inflated from social_search_record_item or wrapped
 * from a given view, and bindItem styles and fills each one by position. Each tag's margins are
 * set from its position, and a click on a tag passes its SearchItem to the listener set through
 * setClickListener.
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

public class SearchRecordAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Kept by reference; it must be non-null because getAdapterItemCount reads its size without a
     * check. Entries past index 7 are never shown.
     */
    private List<SearchItem> items;

    /**
     * Optional; when it is null, tags are bound without a click handler.
     */
    private OnSearchRecordItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast is valid because both factories below create SocialSearchRecordViewHolder.
        bindItem((SocialSearchRecordViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps an existing view without inflating, in the holder type bindItem expects.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnSearchRecordItemClickListener {
        public void onItemClick(SearchItem searchItem);
    }

    class SocialSearchRecordViewHolder extends RecyclerView.ViewHolder {

        LinearLayout tagLayout;
        TextView tagView;

        SocialSearchRecordViewHolder(View itemView) {
            super(itemView);

            tagLayout = itemView.findViewById(R.id.search_record_item_layout);
            tagView = itemView.findViewById(R.id.search_record_item_tag);
        }
    }

    public SearchRecordAdapter(Context context, List<SearchItem> items) {
        this.context = context;
        this.items = items;
    }

    public SocialSearchRecordViewHolder wrapView(View itemView) {
        return new SocialSearchRecordViewHolder(itemView);
    }


    public SocialSearchRecordViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        View itemView = LayoutInflater.from(this.context).inflate(R.layout.social_search_record_item, parent, false);

        return new SocialSearchRecordViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SocialSearchRecordViewHolder holder, int position, boolean isItem) {

        // A null or empty list leaves the tag untouched, including its margins.
        if (items == null || items.size() ==  0) {
            return;
        }

        // styles
        holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.search_record_shape));
        // Background and text color are reapplied on every bind, so a recycled tag always looks
        // the same.
        holder.tagView.setTextColor(context.getResources().getColor(R.color.grey));

        final SearchItem searchItem = items.get(position);
        String tagTitle = searchItem.getValue();

        holder.tagView.setText(tagTitle);

        // The click handler is only attached when a listener is registered at bind time, and it
        // captures this tag's SearchItem rather than its position.
        if (clickListener != null) {

            holder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(searchItem);
                }
            });
        }

        // layout params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in dip, converted by DensityUtil.dipToPx. Right and bottom are always 10.
        // Left is 10 only when the position is a multiple of four, and top is 10 only for the
        // first four positions. For example, position 0 gets 10 on every side, position 2 gets
        // left 0 and top 10, position 4 gets left 10 and top 0, and position 5 gets left 0 and top
        // 0.
        if (position % 4 == 0) {
            if (position < 4) {
                layoutParams.setMargins(DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context ,10), DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context, 10));
            } else {
                layoutParams.setMargins(DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context ,0), DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context, 10));
            }
        } else {
            if (position < 4) {
                layoutParams.setMargins(DensityUtil.dipToPx(context, 0), DensityUtil.dipToPx(context ,10), DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context, 10));
            } else {
                layoutParams.setMargins(DensityUtil.dipToPx(context, 0), DensityUtil.dipToPx(context ,0), DensityUtil.dipToPx(context, 10), DensityUtil.dipToPx(context, 10));
            }
        }
        // New params are set on every bind, replacing the ones from the inflated layout and any
        // set on a recycled tag.
        holder.tagLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getAdapterItemCount() {

        // The count is capped at eight: 3 items give 3 tags, 12 items give 8.
        int count = items.size();
        return count <= 8 ? count : 8;
    }

    public void setClickListener(OnSearchRecordItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
