/*
 * Binds each Circle to a row card with a fresh background, a Glide-loaded avatar, the name and
 * description text, and fixed outer margins. The click handler passes back the bound Circle object
 * itself. It is attached only if a listener was registered before the row was bound. The item
 * count reads circles.size() directly, so the list must not be null.
 */
package com.garvomex.mengqu.adapter.social.search;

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
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists circle search results with avatar, name and description, reporting taps through
 * onCircleClick.
 */
public class SearchCircleAdapter extends BaseRecyclerAdapter<SearchCircleAdapter.SearchCircleResultVH> {

    private Context context;
    private List<Circle> circles;

    /**
     * Null until setItemClickListener is called; rows bound while it is null get no click handler.
     */
    private OnItemClickListener itemClickListener;

    public SearchCircleAdapter(Context context, List<Circle> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getAdapterItemCount() {
        return circles.size();
    }

    @Override
    public SearchCircleResultVH getViewHolder(View view) {
        return new SearchCircleResultVH(view);
    }

    @Override
    public SearchCircleResultVH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_circle_item, parent, false);
        return new SearchCircleResultVH(view);
    }

    @Override
    public void onBindViewHolder(SearchCircleResultVH holder, int position, boolean isItem) {
        // The background is reset on every bind so recycled rows look the same.
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.background_span_item_1));

        final Circle circle = circles.get(position);
        String name = circle.getName();
        String avatar = circle.getAvatar();
        String description = circle.getDescription();

        // The small placeholder is used both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder_small)
                .error(R.mipmap.placeholder_small);
        Glide.with(context)
                .load(avatar)
                .apply(options)
                .into(holder.avatar);
        holder.name.setText(name);
        holder.description.setText(description);

        if (itemClickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the Circle captured when this row was bound.
                    itemClickListener.onCircleClick(circle);
                }
            });
        }

        // Each card fills the width, with 10dp left, right and bottom margins and none on top, so
        // stacked cards are 10dp apart.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        holder.container.setLayoutParams(params);
    }

    /**
     * container_3 is the clickable card; avatar, name and description receive the circle's data.
     */
    class SearchCircleResultVH extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView avatar;
        TextView name;
        TextView description;

        SearchCircleResultVH(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.container_3);
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.description = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public interface OnItemClickListener {
        void onCircleClick(Circle circle);
    }

    /**
     * Rows already bound keep whatever handler they had; only later binds use the new listener.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
