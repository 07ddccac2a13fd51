/*
 * Shows a column of discounted product cards followed by one "more" entry, on top of the refresh
 * library's BaseRecyclerAdapter. The item count is the product count plus one.
 * getAdapterItemViewType gives type 3 to the "more" slot and otherwise alternates types 1 and 2 by
 * parity, and inflateHolder turns each type into its own layout. All three layouts share one
 * holder class. bindPreference works the type out again from the position, then fills either a
 * product card or the "more" button.
 */
package com.garvomex.mengqu.adapter.home.freshuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 新人偏好
 */

public class NewcomerPreferenceAdapter extends BaseRecyclerAdapter {
    /**
     * Used to inflate views, load images, read resources and open screens; the "more" click casts
     * it to Activity, so it must be an Activity instance.
     */
    private Context context;
    /**
     * Kept by reference, not copied. getAdapterItemCount reads its size with no null check, so it
     * must be non-null.
     */
    private List<SpuBrief> spuBriefs;

    public NewcomerPreferenceAdapter(Context context, List<SpuBrief> spuBriefs) {
        this.context = context;
        this.spuBriefs = spuBriefs;
    }

    /**
     * Wraps a view that is already inflated in the shared holder type; no layout is chosen here.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createHolder(v);
    }

    /**
     * Layout choice is left to inflateHolder, which switches on viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because both ways of creating a holder build
        // NewComerPreferenceViewHolder.
        bindPreference((NewComerPreferenceViewHolder) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // The extra row is the trailing "more" entry. With 4 products the count is 5.
        return spuBriefs.size() + 1;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Example: if getItemCount() is 6, position 4 gets type 3, positions 1 and 3 get type 1
        // (left layout), and positions 0 and 2 get type 2 (right layout).
        int type = 1;

        // This is tested before parity, so the "more" slot keeps type 3 whether its position is
        // odd or even.
        if (position == getItemCount() - 2) {
            type = 3;
        } else if (position % 2 == 1) {
            type = 1;
        } else if (position % 2 == 0) {
            type = 2;
        } else {
            type = super.getAdapterItemViewType(position);
        }

        return type;
    }

    /**
     * One holder serves the left, right and "more" layouts. findViewById returns null for ids that
     * the inflated layout lacks, so a bind may only touch the fields that belong to its type.
     */
    class NewComerPreferenceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView nameText;
        TextView briefText;
        TextView priceText;
        TextView originalPriceText;
        Button moreButton;

        NewComerPreferenceViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_crisis_container);
            image = (ImageView) view.findViewById(R.id.iv_new_comer_preference_image);
            nameText = (TextView) view.findViewById(R.id.tv_new_comer_preference_name);
            briefText = (TextView) view.findViewById(R.id.tv_new_comer_preference_brief);
            priceText = (TextView) view.findViewById(R.id.tv_new_comer_preference_price);
            originalPriceText = (TextView) view.findViewById(R.id.tv_new_comer_preference_original_price);
            moreButton = (Button) view.findViewById(R.id.btn_new_comer_preference);
        }
    }

    public NewComerPreferenceViewHolder createHolder(View v) {
        return new NewComerPreferenceViewHolder(v);
    }

    /**
     * Inflating against parent without attaching lets the RecyclerView attach the row itself while
     * the parent's layout params still apply.
     */
    public NewComerPreferenceViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = null;
        if (viewType == 1) { // left 商品
            view = LayoutInflater.from(context).inflate(R.layout.left_new_comer_preference, parent, false);
        } else if (viewType == 2) { // right 商品
            view = LayoutInflater.from(context).inflate(R.layout.right_new_comer_preference, parent, false);
        } else if (viewType == 3) { // 更多
            view = LayoutInflater.from(context).inflate(R.layout.more_new_comer_preference, parent, false);
        }

        return new NewComerPreferenceViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    public void bindPreference(NewComerPreferenceViewHolder holder, int position, boolean isItem) {
        // The position is used both to recompute the type and to read spuBriefs below.
        int type = getAdapterItemViewType(position);

        if (type == 1 || type == 2) {
            // When the list is null or empty no fields are set, and a recycled view keeps what it
            // showed before.
            if (spuBriefs != null && spuBriefs.size() != 0) {
                final SpuBrief spuBrief = spuBriefs.get(position);

                // 商品背景
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_fresh_old_user_shape));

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

                // 商品优惠后价格、原价
                double discountPrice;
                // A nonzero discount is taken off the price. For example, price 59.9 with discount
                // 10 gives 49.9 after the coupon, and a zero discount shows the plain price. Both
                // amounts go through ValueFormatUtil.formatDecimal.
                if (spuBrief.getDiscountPrice() != 0) {
                    discountPrice = spuBrief.getPrice() - spuBrief.getDiscountPrice();
                } else {
                    discountPrice = spuBrief.getPrice();
                }
                holder.priceText.setText("券后¥ " + ValueFormatUtil.formatDecimal(discountPrice));
                holder.originalPriceText.setText("¥ " + ValueFormatUtil.formatDecimal(spuBrief.getPrice()));
                // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is passed with the
                // strike-through to keep the text smoothed.
                holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // 跳转到对应 Spu 信息
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // spuBrief is a final local, so the listener opens the product this row
                        // was bound to when it was clicked.
                        ProductActivity.start(context, spuBrief.getSpuId());
                    }
                });

                // 边距
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only the last product, at index spuBriefs.size() - 1, gets a
                // 10dp bottom margin. Other items get 0, so stacked rows are spaced by their 10dp
                // top margins alone.
                if (position == spuBriefs.size() - 1) {
                    // DensityUtil.dip2px turns each dp value into pixels using the application
                    // context.
                    layoutParams.setMargins(
                            DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10),
                            DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10)
                    );
                } else {
                    layoutParams.setMargins(
                            DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10),
                            DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 0)
                    );
                }
                holder.container.setLayoutParams(layoutParams);

            }
        } else if (type == 3) { // 更多
            // Made visible on every bind of the "more" slot, whatever the layout's starting
            // visibility is.
            holder.moreButton.setVisibility(View.VISIBLE);

            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MainActivity with the argument 1. The cast requires the adapter's
                    // context to be an Activity.
                    MainActivity.start((Activity) context, 1);
                }
            });

        }

    }


}
