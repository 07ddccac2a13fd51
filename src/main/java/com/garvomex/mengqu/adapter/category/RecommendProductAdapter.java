/*
 * Adapter for the recommended-products list, built on the XRefreshView BaseRecyclerAdapter. Each
 * cell shows a product image loaded by Glide and a formatted price, and tapping it opens
 * ProductActivity for that item's SPU id. Cell margins depend on position, giving the first and
 * last cells a wider outer side margin.
 */
package com.garvomex.mengqu.adapter.category;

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
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 推荐商品列表适配器
 */

public class RecommendProductAdapter extends BaseRecyclerAdapter<RecommendProductAdapter.RecommendProductAdapterViewHolder>{
    private Context context;

    /**
     * The list is kept by reference, not copied. getAdapterItemCount() reads its current size
     * each time.
     */
    private List<SpuBrief> spuBriefs;

    public RecommendProductAdapter(Context context, List<SpuBrief> spuBriefs) {
        this.context = context;
        this.spuBriefs = spuBriefs;
    }

    /**
     * Wraps any view the base adapter hands over in the same holder type, whose constructor finds
     * the three child views by id.
     */
    @Override
    public RecommendProductAdapterViewHolder getViewHolder(View view) {
        return new RecommendProductAdapterViewHolder(view);
    }

    @Override
    public RecommendProductAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null parent means the XML layout params of the item's root are not
        // applied. onBindViewHolder sets explicit WRAP_CONTENT params on the container instead.
        View recommendProductView = LayoutInflater.from(context).inflate(R.layout.item_recommend_product, null);
        return new RecommendProductAdapterViewHolder(recommendProductView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecommendProductAdapterViewHolder holder, int position, boolean isItem) {
        // The background is set again on every bind, so a recycled holder shows the loading
        // drawable behind the image while Glide loads.
        holder.productImage.setBackground(context.getResources().getDrawable(R.drawable.image_item_recommend_product_loading_1));

        /*加载推荐数据*/
        final SpuBrief spuBrief = spuBriefs.get(position);

        //设置图片
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_image_loading).error(R.mipmap.no_image_loading);
        // Placeholder and error share one image, so a missing or failed URL looks the same as one
        // still loading.
        Glide.with(context).load(spuBrief.getImageUrl())
                .apply(options).into(holder.productImage);

        //设置价格
        holder.priceText.setText("¥ " + ValueFormatUtil.formatDecimal(spuBrief.getPrice()));

        //设置点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ProductActivity from MainActivity's instance rather than the adapter's
                // context. spuBrief is final, so the listener keeps the item from this bind.
                ProductActivity.start(MainActivity.getInstance(), spuBrief.getSpuId());
            }
        });

        //设置Margin
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and converted to px. The first item gets 10 left and 5 right,
        // the last gets 5 left and 10 right, and all others get 5 on both sides; top is 5 and
        // bottom 10 in every case. A one-item list matches position 0 first, so its only cell gets
        // the first-item margins.
        if (position == 0) {
            layoutParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getInstance(), 10),
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 10)
            );
        } else if (position == getAdapterItemCount() - 1) {
            layoutParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 10),
                    DensityUtil.dip2px(AppApplication.getInstance(), 10)
            );
        } else {
            layoutParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 5),
                    DensityUtil.dip2px(AppApplication.getInstance(), 10)
            );
        }

        // New LayoutParams are built on every bind, so a recycled container never keeps the
        // margins of its previous position.
        holder.container.setLayoutParams(layoutParams);
    }

    @Override
    public int getAdapterItemCount() {
        return spuBriefs.size();
    }

    /**
     * Holds the three views found once per inflated item, so binding does not repeat findViewById.
     */
    class RecommendProductAdapterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView productImage;
        TextView priceText;

        RecommendProductAdapterViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_item_recommend_product);
            productImage = (ImageView) view.findViewById(R.id.iv_item_recommend_product_image);
            priceText = (TextView) view.findViewById(R.id.tv_item_recommend_product_price);
        }
    }
}
