/*
 * Fills a horizontal strip of new-product cards from a list that may be null. With a list, each
 * card loads the brief's image and shows its name, price and description, and a tap opens that
 * product's page from the main activity's instance. Without a list, the cards get only their
 * background. The background is set before the null check so that both kinds of card look alike.
 */
package com.garvomex.mengqu.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Adapter for the new-product launch strip. Six empty cards without a list, else one card per entry.
 */
public class RecommendNewProductLaunchAdapter extends BaseRecyclerAdapter<RecommendNewProductLaunchAdapter.RecommendNewProductLaunchViewholder> {

    private Context mContext;
    /**
     * Null selects placeholder cards. The field has no setter, so it keeps that mode for the life
     * of this adapter.
     */
    private List<SpuBrief> mSpuBriefList;

    public RecommendNewProductLaunchAdapter(Context context, List<SpuBrief> spuBriefList) {
        this.mContext = context;
        this.mSpuBriefList = spuBriefList;
    }

    @Override
    public RecommendNewProductLaunchViewholder getViewHolder(View view) {
        return new RecommendNewProductLaunchViewholder(view);
    }

    @Override
    public RecommendNewProductLaunchViewholder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied to
        // the card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_newproduct_launch, null);
        return new RecommendNewProductLaunchViewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendNewProductLaunchViewholder holder, int position, boolean isItem) {

        // Set on every bind and before the list check, so placeholder cards and recycled cards get
        // the same background as filled ones.
        holder.newProductRootView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_shape_gray_white));
        // Without a list nothing else is touched: the image and text keep whatever the layout or
        // an earlier bind left, and no click listener is added.
        if(mSpuBriefList!=null){
            // Position is used unchecked; the count equals the list size in this branch, which
            // keeps it in range.
            final SpuBrief spuBrief = mSpuBriefList.get(position);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
            Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.ivNewSpuIcon);
            holder.tvNewSpuName.setText(spuBrief.getName());
            holder.tvNewSpuPrice.setText("¥ " + spuBrief.getPrice());
            holder.tvNewSpuDescribe.setText(spuBrief.getBriefDescription());
            // The listener captures this bind's brief, so a recycled card opens the product it now
            // shows.
            holder.newProductRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Six empty cards when there is no list, otherwise one card per entry.
        return mSpuBriefList == null ? 6 : mSpuBriefList.size();
    }

    /**
     * Resolves the card's views once per inflated view.
     */
    class RecommendNewProductLaunchViewholder extends RecyclerView.ViewHolder {

        LinearLayout newProductRootView;
        ImageView ivNewSpuIcon;
        TextView tvNewSpuName;
        TextView tvNewSpuDescribe;
        TextView tvNewSpuPrice;

        public RecommendNewProductLaunchViewholder(View itemView) {
            super(itemView);
            newProductRootView =  itemView.findViewById(R.id.new_product_root_view);
            ivNewSpuIcon = itemView.findViewById(R.id.iv_new_spu_icon);
            tvNewSpuName = itemView.findViewById(R.id.tv_new_spu_name);
            tvNewSpuDescribe = itemView.findViewById(R.id.tv_new_spu_describe);
            tvNewSpuPrice = itemView.findViewById(R.id.tv_new_spu_price);
        }
    }
}
