/*
 * Shows SpuBrief products as rows with an image, name, price and short description, and opens
 * ProductActivity with the product's spuId when a row is tapped. Built on xrefreshview's
 * BaseRecyclerAdapter, it reads the list given to the constructor on each bind and reports that
 * list's full size as the item count.
 */
package com.garvomex.mengqu.adapter.home;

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

public class HomeFlashSaleAdapter extends BaseRecyclerAdapter<HomeFlashSaleAdapter.HomeFlashSaleViewHolder> {

    private Context mContext;
    private List<SpuBrief> mSpuBriefList;


    public HomeFlashSaleAdapter(Context context, List<SpuBrief> spuDetailList) {
        mContext = context;
        this.mSpuBriefList = spuDetailList;
    }

    @Override
    public HomeFlashSaleViewHolder getViewHolder(View view) {
        return new HomeFlashSaleViewHolder(view);
    }

    @Override
    public HomeFlashSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with a null parent, so the root's XML size attributes are not applied and
        // RecyclerView's default params are used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_sales_ranking, null);
        return new HomeFlashSaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeFlashSaleViewHolder holder, int position, boolean isItem) {
        // The selector background is reapplied on each bind, so new and recycled rows give the
        // same pressed feedback.
        holder.flashSaleRootView.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_item_selector));
        // Captured as final so the click listener can read this row's spuId.
        final SpuBrief spuBrief = mSpuBriefList.get(position);
        RequestOptions options = new RequestOptions();
        // The same placeholder shows while the image loads and when loading fails.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl())
                .apply(options)
                .into(holder.ivFlashSaleSpuIcon);
        holder.tvFlashSaleSpuName.setText(spuBrief.getName());
        // The price is joined after a yen sign and a space, so a price of 25 shows as "¥ 25".
        holder.tvFlashSaleSpuPrice.setText("¥ "+spuBrief.getPrice());
        holder.tvFlashSaleSpuDescribe.setText(spuBrief.getBriefDescription());
        // Each bind sets a new listener on the root view and replaces any listener left from the
        // view's previous row.
        holder.flashSaleRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行商品详情页的跳转
                ProductActivity.start(MainActivity.getInstance(), spuBrief.getSpuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mSpuBriefList.size();
    }



    class HomeFlashSaleViewHolder extends RecyclerView.ViewHolder{

        LinearLayout flashSaleRootView;

        ImageView ivFlashSaleSpuIcon;
        TextView tvFlashSaleSpuName;
        TextView tvFlashSaleSpuPrice;
        TextView tvFlashSaleSpuDescribe;

        public HomeFlashSaleViewHolder(View itemView) {
            super(itemView);
            flashSaleRootView = (LinearLayout) itemView.findViewById(R.id.flash_sale_root_view);
            ivFlashSaleSpuIcon = (ImageView) itemView.findViewById(R.id.iv_flash_sale_spu_icon);
            tvFlashSaleSpuName = (TextView) itemView.findViewById(R.id.tv_flash_sale_spu_name);
            tvFlashSaleSpuPrice = (TextView) itemView.findViewById(R.id.tv_flash_sale_spu_price);
            tvFlashSaleSpuDescribe = (TextView) itemView.findViewById(R.id.tv_flash_sale_spu_describe);
        }
    }

}
