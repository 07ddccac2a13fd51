/*
 * Binds the products of one flash-sale recommendation into list rows. The adapter holds a
 * DiscountRecommend and counts rows from its discount SKU list. For each position it fills a row
 * with the image, name, description, sale price, crossed-out original price, remaining stock and a
 * sale-state tag. The tag's red or gray style depends on the recommendation's end time compared
 * with the device clock at bind time. Tapping a row opens the product page for that SKU, and
 * setAdapterData swaps in a new recommendation and redraws every row.
 */
package com.garvomex.mengqu.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.sku.DiscountSku;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommnedFlashSaleListAdapter extends BaseRecyclerAdapter<RecommnedFlashSaleListAdapter.FlashSaleListViewHolder> {

    private Context mContext;
    private DiscountRecommend mDiscountRecommend;
    private onItemClickListener onItemClickListener;

    //定义点击接口
    public interface onItemClickListener{
        void onCLick(int position);
    }

    //定义点击监听
    public void setOnItemClickListener(onItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * The recommendation is stored as given, and both getAdapterItemCount and onBindViewHolder
     * read its SKU list directly, so the recommendation and its list must be non-null once the
     * list is laid out.
     */
    public RecommnedFlashSaleListAdapter(Context context, DiscountRecommend discountRecommend) {
        mContext = context;
        mDiscountRecommend = discountRecommend;
    }

    @Override
    public FlashSaleListViewHolder getViewHolder(View view) {
        return new FlashSaleListViewHolder(view);
    }

    @Override
    public FlashSaleListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // Inflating with the parent supplies layout params, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_flash_sale_list, viewGroup, false);
        return new FlashSaleListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FlashSaleListViewHolder holder, int i, boolean isItem) {
        // The background is set on every bind, so a recycled row gets the white background
        // whatever it showed before.
        holder.mLlViewRoot.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
        List<DiscountSku> discountSkuList = mDiscountRecommend.getDiscountSkuList();
        // Position i indexes the current recommendation's SKU list. The variable is final so the
        // click listener below can capture this row's SKU.
        final DiscountSku discountSku = discountSkuList.get(i);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal)
                .error(R.mipmap.icon_holder_normal);
        Glide.with(mContext)
                .load(discountSku.getImageUrl())
                .apply(options)
                .into(holder.mIvDiscountSpuIcon);

        holder.mTvDiscountSpuName.setText(discountSku.getName());
        holder.mTvDiscountSpuDescribe.setText(discountSku.getBriefDescription());
        holder.mTvDiscountSpuPrice.setText("¥ " + discountSku.getDiscountPrice());
        holder.mTvDiscountSpuOriginPrice.setText("¥ " + discountSku.getPrice());
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
        // which crosses out the original price.
        holder.mTvDiscountSpuOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.mTvDiscountSpuStock.setText("仅剩"+ discountSku.getStockCount() + "件");

        // The end time is multiplied by 1000 to compare it with the millisecond clock, and the L
        // suffix keeps the product in long arithmetic. For example, an end of 100 becomes 100000;
        // at 99000 ms the difference of 1000 is positive and the red style shows, while at exactly
        // 100000 ms the row shows as ended.
        long endTime = mDiscountRecommend.getEndTime() * 1000L;
        long currentTime = System.currentTimeMillis();
        if (endTime - currentTime > 0){
            holder.mTvDiscountTips.setText("马上抢");
            holder.mTvDiscountTips.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_spu_tips_red_span));
        }else {
            holder.mTvDiscountTips.setText("已结束");
            holder.mTvDiscountTips.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_spu_tips_gray_span));
        }

        // A new listener is set on each bind and replaces the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductActivity.startWithSku(mContext,discountSku.getSpuId(),discountSku.getSkuId());
            }
        });
    }

    /**
     * Replaces the whole recommendation, not just its list, and refreshes every row because no
     * per-item change is reported.
     */
    public void setAdapterData(DiscountRecommend discountRecommend) {
        mDiscountRecommend = discountRecommend;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDiscountRecommend.getDiscountSkuList().size();
    }

    class FlashSaleListViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLlViewRoot;
        private final ImageView mIvDiscountSpuIcon;
        private final TextView mTvDiscountSpuName;
        private final TextView mTvDiscountSpuDescribe;
        private final TextView mTvDiscountSpuPrice;
        private final TextView mTvDiscountSpuOriginPrice;
        private final TextView mTvDiscountSpuStock;
        private final TextView mTvDiscountTips;

        /**
         * Each id must exist in the row layout with the cast type. A wrong type throws
         * ClassCastException here, and a missing id leaves the field null until binding uses it.
         */
        FlashSaleListViewHolder(View itemView) {
            super(itemView);
            mLlViewRoot = (LinearLayout) itemView.findViewById(R.id.ll_view_root);
            mIvDiscountSpuIcon = (ImageView) itemView.findViewById(R.id.iv_discount_spu_icon);
            mTvDiscountSpuName = (TextView) itemView.findViewById(R.id.tv_discount_spu_name);
            mTvDiscountSpuDescribe = (TextView) itemView.findViewById(R.id.tv_discount_spu_describe);
            mTvDiscountSpuPrice = (TextView) itemView.findViewById(R.id.tv_discount_spu_price);
            mTvDiscountSpuOriginPrice = (TextView) itemView.findViewById(R.id.tv_discount_spu_origin_price);
            mTvDiscountSpuStock = (TextView) itemView.findViewById(R.id.tv_discount_spu_stock);
            mTvDiscountTips = (TextView) itemView.findViewById(R.id.tv_discount_tips);
        }
    }
}
