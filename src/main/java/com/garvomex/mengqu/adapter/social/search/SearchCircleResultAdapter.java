/*
 * Shows circle search results in a RecyclerView, one row per Circle with a cover image loaded by
 * Glide, the circle name and a labelled comment count. Rows come from one of two factories,
 * inflating a new row or wrapping a supplied view, and both return the same holder type.
 * onBindViewHolder casts to that holder and fills it from the list entry at its position. A click
 * on a row hands that row's Circle to the listener registered through setClickListener.
 */
package com.garvomex.mengqu.adapter.social.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchCircleResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Stored by reference, so the rows show whatever the caller's list holds when they are bound;
     * it must be non-null because getAdapterItemCount calls size() without a check.
     */
    private List<Circle> circles;

    /**
     * Optional; while it is null, rows are bound without any click handler.
     */
    private OnSearchCircleItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because both holder factories in this class create
        // SearchCircleResultViewHolder.
        bindItem((SearchCircleResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps a view that is already built and inflates nothing, giving the same holder type
        // that bindItem expects.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnSearchCircleItemClickListener {
        public void onItemClick(Circle circle);
    }

    class SearchCircleResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView cover;
        TextView nameView;
        TextView countView;

        SearchCircleResultViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in social_circle_result_item; bindItem dereferences every field
            // without a null check.
            layout = itemView.findViewById(R.id.social_circle_result_item_root);
            cover = itemView.findViewById(R.id.social_circle_result_item_cover);
            nameView = itemView.findViewById(R.id.social_circle_result_item_name);
            countView = itemView.findViewById(R.id.social_circle_result_item_count);
        }
    }

    public SearchCircleResultAdapter(Context context, List<Circle> circles) {
        this.context = context;
        this.circles = circles;
    }

    public SearchCircleResultViewHolder wrapView(View itemView) {
        return new SearchCircleResultViewHolder(itemView);
    }


    public SearchCircleResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        // attachToRoot is false so the RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params be resolved against it.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.social_circle_result_item, parent, false);

        return new SearchCircleResultViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SearchCircleResultViewHolder holder, int position, boolean isItem) {

        // With a null or empty list, nothing on the row is changed.
        if (circles == null || circles.size() == 0) {
            return;
        }

        final Circle circle = circles.get(position);

        String avatar = circle.getAvatar();
        String name = circle.getName();
        int count = circle.getCommentCount();

        // The same placeholder is shown both while the cover loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        Glide.with(context)
                .load(avatar)
                .apply(requestOptions)
                .into(holder.cover);

        holder.nameView.setText(name);

        // The count is appended after a fixed label; for example, 12 comments shows the label
        // followed by 12.
        holder.countView.setText("评论数：" + count);

        // A handler is attached only if a listener is registered at bind time. It captures this
        // row's Circle rather than the position, so a click reports the circle the row was last
        // bound to.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(circle);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Rows are created for every entry in the list, with no cap.
        return circles.size();
    }

    public void setClickListener(OnSearchCircleItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
