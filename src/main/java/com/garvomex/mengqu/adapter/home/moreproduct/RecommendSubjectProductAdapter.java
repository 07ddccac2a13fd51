/*
 * Binds related-product cards, one SpuBrief per row, and adds margins that depend on parity and on
 * whether the row is first. bindProduct fills the image, name, description and price and opens the
 * product screen on click. Even positions are padded wider on the left and odd ones wider on the
 * right, and positions 0 and 1 get a larger top margin. replaceProducts swaps the list's contents
 * and redraws every row.
 */
package com.garvomex.mengqu.adapter.home.moreproduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 相关专题商品 Adapter
 */

public class RecommendSubjectProductAdapter extends BaseRecyclerAdapter {
    /**
     * Used to inflate views, read drawables, load images and start ProductActivity.
     */
    private Context context;
    /**
     * Kept by reference. replaceProducts clears and refills this same object, so anyone else
     * holding the list sees the change too.
     */
    private List<SpuBrief> spuBriefs;

    public RecommendSubjectProductAdapter(Context context, List<SpuBrief> spuBriefs) {
        this.context = context;
        this.spuBriefs = spuBriefs;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createHolder(v);
    }

    /**
     * The suppression is for the null root that inflateHolder passes to the inflater.
     */
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Casts to this adapter's own nested holder class, which is separate from the class of the
        // same name in RecommendMoreProductAdapter.
        bindProduct((RecommendMoreProductViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // One row per product with no extra rows, so valid positions are 0 to size - 1.
        return spuBriefs.size();
    }

    /**
     * Holds the views of item_recommend_more_product. findViewById returns null for any of these
     * ids that the layout does not contain.
     */
    class RecommendMoreProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        LinearLayout leftContainer;
        LinearLayout rightContainer;
        ImageView image;
        TextView nameText;
        TextView briefText;
        TextView priceText;


        // Subject Holder
        FrameLayout subjectContainer;
        ImageView subjectImage;
        TextView subjectTitle;

        RecommendMoreProductViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_crisis_container);
            leftContainer = (LinearLayout) view.findViewById(R.id.ll_recommend_more_product_left_container);
            rightContainer = (LinearLayout) view.findViewById(R.id.ll_recommend_more_product_right_container);
            image = (ImageView) view.findViewById(R.id.iv_new_comer_preference_image);
            nameText = (TextView) view.findViewById(R.id.tv_new_comer_preference_name);
            briefText = (TextView) view.findViewById(R.id.tv_new_comer_preference_brief);
            priceText = (TextView) view.findViewById(R.id.tv_recommend_more_product_price);
            subjectContainer = (FrameLayout) view.findViewById(R.id.fl_item_recommend_subject_container);
            subjectImage = (ImageView) view.findViewById(R.id.iv_item_recommend_subject_image);
            subjectTitle = (TextView) view.findViewById(R.id.tv_item_recommend_subject_title);
        }
    }

    public RecommendMoreProductViewHolder createHolder(View v) {
        return new RecommendMoreProductViewHolder(v);
    }

    @SuppressLint("InflateParams")
    public RecommendMoreProductViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null root, the layout's root layout_ attributes are dropped. bindProduct sets the
        // container's params itself on every bind.
        View view =  LayoutInflater.from(context).inflate(R.layout.item_recommend_more_product, null);
        return new RecommendMoreProductViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    public void bindProduct(RecommendMoreProductViewHolder holder, int position, boolean isItem) {
        // 设置背景色
        holder.leftContainer.setBackground(context.getResources().getDrawable(R.drawable.left_container_recommend_footprint_end_shape));
        holder.rightContainer.setBackground(context.getResources().getDrawable(R.drawable.right_container_recommend_footprint_end_shape));

        // position is used directly as the list index.
        final SpuBrief spuBrief = spuBriefs.get(position);

        // 使用 Glide 添加商品图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.left_loading)
                .error(R.mipmap.left_loading);
        Glide.with(context)
                .load(spuBrief.getImageUrl())
                .apply(options)
                .into(holder.image);

        // 商品名
        holder.nameText.setText(spuBrief.getName());

        // 商品描述
        holder.briefText.setText(spuBrief.getBriefDescription());

        // 商品价格
        holder.priceText.setText("¥ " + ValueFormatUtil.formatDecimal(spuBrief.getPrice()));

        // 跳转到对应 Spu 信息
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(context, spuBrief.getSpuId());
            }
        });

        // 边距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 左边距
        if (position % 2 == 0) {
            // Example (left, top, right, bottom in dp): position 0 gets 10, 10, 5, 5 and position
            // 4 gets 10, 5, 5, 5. Only the first row has a 10 dp top. Later rows are spaced by a 5
            // dp bottom plus a 5 dp top, which adds up to 10.
            if (position == 0) {
                layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10),
                        DensityUtil.dip2px(AppApplication.getContext(), 10),
                        DensityUtil.dip2px(AppApplication.getContext(), 5),
                        DensityUtil.dip2px(AppApplication.getContext(), 5));
            } else {
                layoutParams.setMargins(
                        DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5),
                        DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5)
                );
            }

        }
        // 右边距
        if (position % 2 == 1) {
            // Mirrors the even case: position 1 gets 5, 10, 10, 5 and position 3 gets 5, 5, 10, 5,
            // so the right edge is 10 dp.
            if (position == 1) {
                layoutParams.setMargins(
                        DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 10),
                        DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5)
                );
            } else {
                layoutParams.setMargins(
                        DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5),
                        DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5)
                );
            }

        }
        // Fresh params on every bind keep a recycled view from carrying the previous position's
        // margins.
        holder.container.setLayoutParams(layoutParams);

    }

    /**
     * 替换商品数据并刷新
     * @param spuBriefs 数据
     */
    public void replaceProducts(List<SpuBrief> spuBriefs) {
        // The argument must be a different list object from this.spuBriefs; if it is the same one,
        // clear() empties it before addAll has anything to copy.
        this.spuBriefs.clear();
        this.spuBriefs.addAll(spuBriefs);
        // Every row is rebound, with no per-item change tracking.
        notifyDataSetChanged();
    }

}
