/*
 * Shows each Recommend as two rows in a row: an image row, then a horizontally scrolling strip of
 * its products. Even positions are images and odd positions are strips, both for the recommend at
 * position / 2. The view type is the position parity, which chooses one of two layouts, and
 * bindSmallSubject branches on the same parity. Tapping an image opens SmallSubjectProductActivity
 * with the recommend's id, and each strip gets its own RecommendSmallSubjectItemAdapter built from
 * the whole Recommend.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SmallSubjectProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendSmallSubjectAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Backing list, held by reference; each element gives two rows.
     */
    private List<Recommend> recommends;

    public RecommendSmallSubjectAdapter(Context context, List<Recommend> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because only SmallSubjectViewHolder is ever built here.
        bindSmallSubject(((SmallSubjectViewHolder) holder), position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View root) {
        return buildHolder(root);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return buildHolderForType(parent, viewType, isItem);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Position 5 is odd, so it is type 1, the product strip of recommend 5 / 2 = 2.
        return position % 2 == 0 ? 0 : 1;
    }

    @Override
    public int getAdapterItemCount() {
        // Two rows per recommend, so an empty list gives zero rows.
        return recommends.size() * 2;
    }

    /**
     * 建立item viewholder
     */
    public SmallSubjectViewHolder buildHolder(View root) {
        return new SmallSubjectViewHolder(root);
    }

    /**
     * 建立item viewholder
     */
    public SmallSubjectViewHolder buildHolderForType(ViewGroup parent, int viewType, boolean isItem) {
        // Reuses the big-subject image and recycler layouts; any other view type returns null.
        switch (viewType) {
            case 0:
                return new SmallSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_image, parent, false));
            case 1:
                return new SmallSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_recycler, parent, false));

        }
        return null;
    }

    /**
     * 设置小专题item viewholder
     */
    @SuppressLint("SetTextI18n")
    public void bindSmallSubject(final SmallSubjectViewHolder holder, int position, boolean isItem) {
        // Nothing is bound when the list is empty.
        if (recommends == null || recommends.size() == 0) {
            return;
        }

        // 专题图片item
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_white));

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_error_banner).error(R.mipmap.bg_error_banner).transform(new RoundedCorners(20));
            // The image URL is chosen from the bound position, while the click below resolves the
            // recommend from the holder's adapter position at tap time.
            Glide.with(context).load(recommends.get(position / 2).getImageUrl()).apply(options).into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SmallSubjectProductActivity.class);
                    // getAdapterPosition is read when the tap happens, so the id follows the row's
                    // current place in the list.
                    intent.putExtra("special_activity_id", recommends.get(holder.getAdapterPosition() / 2).getId());
                    context.startActivity(intent);
                }
            });

            // Gives the image container full width and a 10dp top margin, which separates each
            // subject from the strip of the one before it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 10f),
                    DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 0f));
            holder.container.setLayoutParams(params);
        } else if (position % 2 == 1) {
            // 专题商品item
            holder.recyclerView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            // Horizontal, non-reversed list; a new layout manager and child adapter are made each
            // time this row is bound.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The child adapter gets the whole Recommend because its last cell needs the id as
            // well as the product list.
            RecommendSmallSubjectItemAdapter adapter = new RecommendSmallSubjectItemAdapter(context, recommends.get(position / 2));
            holder.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * item viewholder
     */
    class SmallSubjectViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder class serves both layouts; each bind branch reads only the views of its own
         * row type.
         */
        LinearLayout container;
        ImageView image;
        LinearLayout info;
        RecyclerView recyclerView;

        SmallSubjectViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            info = itemView.findViewById(R.id.info);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
