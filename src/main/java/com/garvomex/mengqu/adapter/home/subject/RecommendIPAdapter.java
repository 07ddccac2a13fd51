/*
 * Lays out each Recommend as three rows in a row: a rounded banner image, a three-column grid of
 * its products, and a footer. That makes the row count three times the list size. The row type is
 * the position modulo 3, which chooses one of three layouts in buildHolderForType and the matching
 * branch in bindBigSubject, and the recommend behind any row is its position divided by 3. The
 * banner and the footer both open SubjectProductActivity with that recommend's id. The list given
 * to the constructor is held by reference, and replaceRecommends refills it in place.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendIPAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Backing list, held by reference; each element gives three rows, so the list index of a row
     * is its position / 3.
     */
    private List<Recommend> recommends;

    public RecommendIPAdapter(Context context, List<Recommend> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because buildHolder and buildHolderForType only ever create
        // BigSubjectItemViewHolder.
        bindBigSubject(((BigSubjectItemViewHolder) holder), position, isItem);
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
        int type = -1;
        // Row 7 gives 7 % 3 = 1, the product grid of the third recommend (7 / 3 = 2); the default
        // branch only runs for a negative position, where Java's remainder is negative.
        switch (position % 3) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                type = super.getAdapterItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public int getAdapterItemCount() {
        // Three rows per recommend, so an empty list gives zero rows.
        return recommends.size() * 3;
    }

    /**
     * 建立item viewholder
     */
    public BigSubjectItemViewHolder buildHolder(View root) {
        return new BigSubjectItemViewHolder(root);
    }

    /**
     * 建立item viewholder
     */
    public BigSubjectItemViewHolder buildHolderForType(ViewGroup parent, int viewType,
                                                       boolean isItem) {
        // Each of the three types inflates its own layout into the parent without attaching it;
        // any other view type falls through to return null.
        switch (viewType) {
            case 0:
                return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_image, parent, false));
            case 1:
                return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_recycler, parent, false));
            case 2:
                return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_footer, parent, false));
        }
        return null;
    }

    /**
     * 设置item viewholder
     */
    @SuppressLint("SetTextI18n")
    public void bindBigSubject(final BigSubjectItemViewHolder holder, final int position, boolean isItem) {
        // Nothing is bound when the list is empty.
        if (recommends == null || recommends.size() == 0) {
            return;
        }

        // The type is derived from the bound position with the same modulo that chose the layout,
        // so each branch below matches the views its layout inflated.
        int type = getAdapterItemViewType(position);
        // The recommend index comes from the holder's adapter position, captured once here and
        // reused by the click listeners; for adapter position 4, 4 / 3 = 1 selects the second
        // recommend.
        final int adapterPosition = holder.getAdapterPosition();
        // 专题图片item
        if (type == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_white));

            // The same banner drawable is shown while loading and on failure, and the image
            // corners are rounded with a 20 pixel radius.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_error_banner).error(R.mipmap.bg_error_banner).transform(new RoundedCorners(20));
            Glide.with(context).load(recommends.get(adapterPosition / 3).getImageUrl()).apply(options).into(holder.image);

            // The listener is set again on every bind, so a recycled holder opens the recommend it
            // now shows.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectProductActivity.class);
                    intent.putExtra("special_activity_id", recommends.get(adapterPosition / 3).getId());
                    context.startActivity(intent);
                }
            });
        }

        // 专题商品item
        if (type == 1) {
            holder.recyclerView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            // A new three-column grid layout manager and a new child adapter are created each time
            // a product row is bound.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // The child adapter receives only this recommend's product list.
            RecommendBigSubjectItemAdapter adapter = new RecommendBigSubjectItemAdapter(context, recommends.get(adapterPosition / 3).getSpuBriefList());
            holder.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // 专题footer item
        if (type == 2) {
            // The footer is made visible and given a white background and click target on every
            // bind.
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectProductActivity.class);
                    intent.putExtra("special_activity_id", recommends.get(adapterPosition / 3).getId());
                    context.startActivity(intent);
                }
            });
            // Replaces the footer's layout params with full width, wrapped height and a 10dp
            // bottom margin, which spaces one recommend's three rows from the next; the other
            // margins are 0dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 0f),
                    DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 10f));
            holder.footer.setLayoutParams(params);
        }
    }

    /**
     * 替换数据
     */
    public void replaceRecommends(List<Recommend> list) {
        // Refills the same list object rather than swapping it, so the adapter keeps its reference
        // and the count of three rows per item updates after the redraw.
        this.recommends.clear();
        this.recommends.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * item viewholder
     */
    class BigSubjectItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder class serves all three layouts; each field is looked up by id, and each bind
         * branch only reads the view that belongs to its own row type.
         */
        LinearLayout container;
        ImageView image;

        RecyclerView recyclerView;

        RelativeLayout footer;

        BigSubjectItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            footer = itemView.findViewById(R.id.footer);
        }
    }
}
