/*
 * Lists every SKU of one DiscountRecommend as a row showing its image, name, brief, discounted
 * price, struck-through original price and remaining stock. A status label reads "马上抢" or "已结束",
 * depending on whether the discount's end time is still in the future when the row is bound.
 * Tapping a row opens ProductActivity at that SKU. getAdapterItemCount and onBindViewHolder read
 * the same discount field, and setDiscount swaps that field and then rebinds every row.
 */
package com.garvomex.mengqu.adapter.home.flashsale;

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
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

public class RecommendFlashSaleListAdapter extends BaseRecyclerAdapter<RecommendFlashSaleListAdapter.FlashSaleListViewHolder> {

    private Context context;

    private DiscountRecommend discount;

    //用于创建ViewHolder实例
    @Override
    public FlashSaleListViewHolder getViewHolder(View itemView) {
        // Wraps a view that is already inflated, using the same lookups as rows created in
        // onCreateViewHolder.
        return new FlashSaleListViewHolder(itemView);
    }

    public RecommendFlashSaleListAdapter(Context context, DiscountRecommend discount) {
        this.context = context;
        this.discount = discount;
    }

    @Override
    public FlashSaleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        //加载布局
        View flashSaleListLayout = LayoutInflater.from(context).inflate(R.layout.recommend_flash_sale_list_adapter_flash_sale_list_layout, parent, false);
        // Inflated with the parent but not attached, so RecyclerView attaches it itself.
        return new FlashSaleListViewHolder(flashSaleListLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FlashSaleListViewHolder holder, int position, boolean isItem) {
        // The background colour is set again on each bind, so a recycled row always looks the
        // same.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));

        // Positions map straight to SKU indexes, because getAdapterItemCount() returns the list
        // size. The list must not be null.
        final DiscountSku sku = discount.getDiscountSkuList().get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.small_subject_product_fragment_a8)
                .error(R.mipmap.small_subject_product_fragment_a8);
        Glide.with(context)
                .load(sku.getImageUrl())
                .apply(options)
                .into(holder.image);

        holder.name.setText(sku.getName());
        holder.brief.setText(sku.getBriefDescription());
        // Both prices go through ValueFormatUtil.formatDecimal and get a "¥ " prefix; the original
        // price is then crossed out by replacing its paint flags.
        holder.discountPrice.setText("¥ " + ValueFormatUtil.formatDecimal(sku.getDiscountPrice()));
        holder.originalPrice.setText("¥ " + ValueFormatUtil.formatDecimal(sku.getPrice()));
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For example, a stock count of 3 shows as "仅剩3件".
        holder.stockCount.setText("仅剩" + sku.getStockCount() + "件" );
        //根据当前的时间与折扣相比，显示状态
        if(discount.getEndTime() * 1000L - System.currentTimeMillis() > 0L){
            holder.status.setText("马上抢");
            holder.status.setBackground(context.getResources().getDrawable(R.drawable.status_a8));
        }else{
            holder.status.setText("已结束");
            holder.status.setBackground(context.getResources().getDrawable(R.drawable.status_a7));
        }

        // The click goes on the whole row and starts the product page from this adapter's context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.startWithSku(context, sku.getSpuId(), sku.getSkuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Returns 0 for an empty list, so no row is bound.
        return discount.getDiscountSkuList().size();
    }

    /**
     * Replaces the discount that both binding and getAdapterItemCount() read from. The previous one
     * is no longer used.
     */
    public void setDiscount(DiscountRecommend discount){
        this.discount = discount;
        // Every row is rebound, because the new discount can change both the count and the
        // content.
        notifyDataSetChanged();
    }

    /**
     * Caches the eight child views of a row, looked up once when the holder is created.
     */
    class FlashSaleListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView name;
        TextView brief;
        TextView discountPrice;
        TextView originalPrice;
        TextView stockCount;
        TextView status;

        FlashSaleListViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.ll_home_flash_sale_product_item_container);
            image = (ImageView) itemView.findViewById(R.id.iv_home_flash_sale_product_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_name);
            brief = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_brief);
            discountPrice = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_discount_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_original_price);
            stockCount = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_stock_count);
            status = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_product_item_status);

        }
    }
}
