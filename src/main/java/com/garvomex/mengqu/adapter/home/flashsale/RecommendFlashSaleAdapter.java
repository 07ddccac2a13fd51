/*
 * Shows up to six discounted SKUs from one DiscountRecommend, followed by one trailing tile that
 * opens FlashSaleActivity with the whole discount. getAdapterItemCount() gives the SKU count plus
 * one, capped at 7. getAdapterItemViewType() marks the last position as type 1, and
 * onCreateViewHolder and onBindViewHolder both branch on that. SKU tiles show a rounded image, the
 * discounted price and the original price struck through, and a tap opens ProductActivity at that
 * SKU. Margins and the badge depend on whether a tile is first, last or in between.
 */
package com.garvomex.mengqu.adapter.home.flashsale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.sku.DiscountSku;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendFlashSaleAdapter extends BaseRecyclerAdapter<RecommendFlashSaleAdapter.RecommendFlashSaleViewHolder> {

    private Context context;

    /**
     * The item count, the SKU binding and the trailing tile's intent all read from this one
     * object, so its SKU list must not be null when the count is asked for.
     */
    private DiscountRecommend discount;

    public RecommendFlashSaleAdapter(Context context, DiscountRecommend discount) {
        this.context = context;
        this.discount = discount;
    }

    //用于创建ViewHolder实例
    @Override
    public RecommendFlashSaleViewHolder getViewHolder(View itemView) {
        return new RecommendFlashSaleViewHolder(itemView);
    }

    @Override
    public RecommendFlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        //加载布局
        View recommendFlashSaleLayout = null;
        // Type 0 is a SKU tile and type 1 is the trailing tile, as decided by
        // getAdapterItemViewType below.
        if(viewType == 0){  //普通布局
            // Inflated with attachToRoot false, so RecyclerView attaches the view itself.
            recommendFlashSaleLayout = LayoutInflater.from(context).inflate(R.layout.recommend_flash_sale_adapter_recommend_flash_sale_layout, parent, false);
        }else if(viewType == 1){
            recommendFlashSaleLayout = LayoutInflater.from(context).inflate(R.layout.recommend_flash_sale_adapter_recommend_flash_sale_layout_2, parent, false);
        }
        return new RecommendFlashSaleViewHolder(recommendFlashSaleLayout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendFlashSaleViewHolder holder, int position, boolean isItem) {
        // The list is read from the discount on every bind, not stored in the adapter.
        List<DiscountSku> discountSkuList = discount.getDiscountSkuList();

        // With an empty list nothing is bound at all, not even the trailing tile, although
        // getAdapterItemCount() still counts 1 item.
        if(discountSkuList != null && discountSkuList.size() != 0){
            //该位置上为闪购商品，显示
            if(position < getAdapterItemCount() -1 ){
                // Positions 0 to count-2 are SKU indexes; for example, with 10 SKUs the count is
                // 7, positions 0 to 5 show SKUs 0 to 5 and position 6 is the trailing tile.
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_7f));
                final DiscountSku sku = discountSkuList.get(position);

                // RoundedCorners(10) rounds the image corners by 10 pixels, and
                // DiskCacheStrategy.ALL caches both the source image and the transformed one.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.small_subject_product_fragment_a8)
                        .error(R.mipmap.small_subject_product_fragment_a8)
                        .transform(new RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(sku.getImageUrl())
                        .apply(options)
                        .into(holder.image);
                holder.originalPrice.setText("¥ " + ValueFormatUtil.formatDecimal(sku.getPrice()));
                holder.discountPrice.setText("¥ " + ValueFormatUtil.formatDecimal(sku.getDiscountPrice()));
                // setFlags replaces all of the paint's flags with strike-through plus
                // anti-aliasing, which crosses out the original price.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product page on this exact SKU, passing both its SPU id and
                        // its SKU id.
                        ProductActivity.startWithSku(MainActivity.getInstance(), sku.getSpuId(), sku.getSkuId());
                    }
                });
            }else{  //跳转查看全部
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity gets the discount id as an extra and the full discount as a
                        // Serializable in a bundle; putSerializable only accepts a Serializable
                        // type.
                        Intent intent = new Intent(context, FlashSaleActivity.class);
                        intent.putExtra("discount_id", discount.getId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("discount", discount);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            //设置宽度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置外边距
            if(position == 0){
                // The badge is shown at position 0 and hidden in the middle branch; the last-tile
                // branch leaves it as its layout set it.
                holder.badge.setVisibility(View.VISIBLE);  //首个显示
                // The first tile gets a 10dp left margin and the last a 10dp right margin, while
                // every other edge between tiles is 5dp; top is 10dp and bottom 20dp on all tiles.
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10), DensityUtil.dp2px(AppApplication.getContext(),10),
                        DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),20));
            }else if(position == getAdapterItemCount() -1){
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),10),
                        DensityUtil.dp2px(AppApplication.getContext(),10), DensityUtil.dp2px(AppApplication.getContext(),20));
            }else{
                holder.badge.setVisibility(View.GONE);
                lp.setMargins(DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),10),
                        DensityUtil.dp2px(AppApplication.getContext(),5), DensityUtil.dp2px(AppApplication.getContext(),20));
            }
            // New params are set on every bind, so a recycled view never keeps the margins of its
            // earlier position.
            holder.container.setLayoutParams(lp);
        }
    }

    @Override
    public int getAdapterItemViewType(int i) {
        // Only the last position is type 1, matching the tail check in onBindViewHolder.
        return i == getAdapterItemCount() -1 ? 1 : 0;
    }

    @Override
    public int getAdapterItemCount() {
        // Examples: 0 SKUs give 1, 3 give 4, 6 give 7, and 9 still give 7.
        int skuCount = discount.getDiscountSkuList().size();
        return skuCount < 6 ? skuCount+1 : 7;
    }

    /**
     * One holder class serves both layouts; each view is looked up by id in whichever layout was
     * inflated.
     */
    class RecommendFlashSaleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView originalPrice;
        TextView discountPrice;
        TextView badge;
        LinearLayout labelLayout;

        RecommendFlashSaleViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.ll_home_flash_sale_item);
            image = (ImageView) itemView.findViewById(R.id.iv_home_flash_sale_item_image);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_flash_sale_item_label);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_item_original_price);
            discountPrice = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_item_discount_price);
            badge = (TextView) itemView.findViewById(R.id.tv_home_flash_sale_item_badge);
        }
    }
}
