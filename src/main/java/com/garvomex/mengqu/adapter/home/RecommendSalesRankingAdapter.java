/*
 * Shows a list of product briefs as sales-ranking cards. Each card has the brief's image, name and
 * yen-prefixed price, and a tap opens that product's page through the main activity's instance.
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

public class RecommendSalesRankingAdapter extends BaseRecyclerAdapter<RecommendSalesRankingAdapter.RecommendSalesRankingViewHolder> {

    private Context mContext;
    /**
     * Must be non-null: both the count and the binding read it without a check. The adapter keeps
     * the caller's list object rather than a copy.
     */
    private List<SpuBrief> mSpuBriefList;

    public RecommendSalesRankingAdapter(Context context, List<SpuBrief> spuDetailList) {
        this.mContext = context;
        this.mSpuBriefList = spuDetailList;
    }

    @Override
    public RecommendSalesRankingViewHolder getViewHolder(View view) {
        return new RecommendSalesRankingViewHolder(view);
    }

    @Override
    public RecommendSalesRankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied to
        // the card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_sales_ranking, null);
        return new RecommendSalesRankingViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendSalesRankingViewHolder holder, int position, boolean isItem) {

        // Reset on each bind, so a recycled card always gets the ranking background.
        holder.mSalesRankingRootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_sales_ranking));
        final SpuBrief spuBrief = mSpuBriefList.get(position);
        RequestOptions options = new RequestOptions();
        // The same placeholder is used while the image loads and if it fails.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.mIvSalesRankingSpuIcon);
        holder.mTvSalesRankingSpuName.setText(spuBrief.getName());
        // The price is joined after "¥ " as it comes from getPrice, so a price of 12.5 shows as "¥
        // 12.5".
        holder.mTvSalesRankingSpuPrice.setText("¥ " + spuBrief.getPrice());
        // The listener captures this bind's brief, so a recycled card opens the product it now
        // shows.
        holder.mSalesRankingRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // One card per brief, which keeps every position passed to onBindViewHolder inside the
        // list.
        return mSpuBriefList.size();
    }

    class RecommendSalesRankingViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mSalesRankingRootView;
        ImageView mIvSalesRankingSpuIcon;
        TextView mTvSalesRankingSpuName;
        TextView mTvSalesRankingSpuPrice;

        public RecommendSalesRankingViewHolder(View itemView) {
            super(itemView);
            mSalesRankingRootView = itemView.findViewById(R.id.sales_ranking_root_view);
            mIvSalesRankingSpuIcon = itemView.findViewById(R.id.iv_sales_ranking_spu_icon);
            mTvSalesRankingSpuName = itemView.findViewById(R.id.tv_sales_ranking_spu_name);
            mTvSalesRankingSpuPrice = itemView.findViewById(R.id.tv_sales_ranking_spu_price);
        }
    }
}
