/*
 * Shows flash-sale items from a DiscountSku list, each as a card with the product image, the
 * original price struck through and the discounted price. A null list is tolerated: the item count
 * becomes 0, and binding sets only the card background. Clicking a card opens ProductActivity on
 * that item's spu with its sku preselected, using MainActivity's static instance as the launching
 * context.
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
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.sku.DiscountSku;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 *  限时折扣的adapter
 */
public class RecommendFlashSaleAdapter extends BaseRecyclerAdapter<RecommendFlashSaleAdapter.RecommendFlashSaleViewHolder> {

    private Context mContext;

    private List<DiscountSku> mDiscountSkuList;

    class RecommendFlashSaleViewHolder extends RecyclerView.ViewHolder{

        //根视图
        LinearLayout flashSaleRootView;

        //商品图片
        ImageView ivFlashSaleSpuIcon;

        //原价格
        TextView tvFlashSaleSpuPrice;

        //折扣价
        TextView tvFlashSaleDiscountPrice;

        public RecommendFlashSaleViewHolder(View itemView) {
            super(itemView);

            flashSaleRootView = itemView.findViewById(R.id.flash_sale_root_view);
            ivFlashSaleSpuIcon = itemView.findViewById(R.id.iv_flash_sale_spu_icon);
            tvFlashSaleSpuPrice = itemView.findViewById(R.id.tv_flash_sale_spu_price);
            tvFlashSaleDiscountPrice = itemView.findViewById(R.id.tv_flash_sale_discount_price);
        }
    }

    public RecommendFlashSaleAdapter(Context context, List<DiscountSku> mDiscountSkuList) {
        this.mContext = context;
        this.mDiscountSkuList = mDiscountSkuList;
    }


    @Override
    public RecommendFlashSaleViewHolder getViewHolder(View view) {
        return new RecommendFlashSaleViewHolder(view);
    }

    @Override
    public RecommendFlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with a null parent, so the XML root's layout params are dropped and the
        // RecyclerView applies default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_flash_sale,null);
        return new RecommendFlashSaleViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendFlashSaleViewHolder holder, int position, boolean isItem) {


        // Set before the null check, so the card background is applied even when no item data is
        // bound.
        holder.flashSaleRootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_flash_sale));

        // Mirrors the null check in getAdapterItemCount; with a null list there are no rows, so
        // binding reaches this branch only with a non-null list.
        if (mDiscountSkuList != null){
            final DiscountSku discountSku = mDiscountSkuList.get(position);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
            Glide.with(mContext).load(discountSku.getImageUrl()).apply(options).into(holder.ivFlashSaleSpuIcon);

            holder.tvFlashSaleSpuPrice.setText("¥ " + discountSku.getPrice());
            // Both prices get the yuan prefix. setFlags on the original price's paint replaces the
            // whole flag set with strike-through plus anti-alias, so only that price is crossed
            // out and the discount price keeps its default paint.
            holder.tvFlashSaleDiscountPrice.setText("¥ " + discountSku.getDiscountPrice());

            //设置价格中画线
            holder.tvFlashSaleSpuPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //点击事件
            holder.flashSaleRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the spu id and the sku id, so the product page opens on this
                    // discounted sku rather than on the spu alone.
                    ProductActivity.startWithSku(MainActivity.getInstance(),discountSku.getSpuId(),discountSku.getSkuId());
                }
            });

        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, giving zero rows instead of a call on null.
        return mDiscountSkuList == null ? 0 : mDiscountSkuList.size();
    }
}
