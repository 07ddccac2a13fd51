/*
 * Shows exactly six new-product tiles on the home page. Each tile has a background from a fixed
 * set of six plus the SpuBrief's image, name, price and description, and a tap opens
 * ProductActivity for that product. Because the count is fixed at six, the list given to the
 * constructor must hold at least six entries, and only its first six are shown.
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

public class HomeNewProductLaunchAdapter extends BaseRecyclerAdapter<HomeNewProductLaunchAdapter.HomeNewProductLaunchViewholder> {

    //六个背景图片样式
    private  int[] backgroundImages = {
            R.mipmap.recycler_view_item_bg_01,
            R.mipmap.recycler_view_item_bg_02,
            R.mipmap.recycler_view_item_bg_03,
            R.mipmap.recycler_view_item_bg_03,
            R.mipmap.recycler_view_item_bg_01,
            R.mipmap.recycler_view_item_bg_02
    };
    private Context mContext;
    private List<SpuBrief> mSpuBriefList;

    public HomeNewProductLaunchAdapter(Context mContext,List<SpuBrief> spuBriefList) {
        this.mContext = mContext;
        mSpuBriefList = spuBriefList;
    }

    @Override
    public HomeNewProductLaunchViewholder getViewHolder(View view) {
        return new HomeNewProductLaunchViewholder(view);
    }

    @Override
    public HomeNewProductLaunchViewholder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null parent, the root's XML width and height are not applied and RecyclerView's
        // default params are used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_newproduct_launch, null);
        return new HomeNewProductLaunchViewholder(view);
    }

    /**
     * The position indexes both backgroundImages and the list, so it must stay within 0 to 5. The
     * backgrounds run 01, 02, 03, 03, 01, 02, so positions 2 and 3 share a style, and so do
     * positions 0 and 4.
     */
    @Override
    public void onBindViewHolder(HomeNewProductLaunchViewholder holder, int position, boolean isItem) {
        //背景图片
        holder.newProductRootView.setBackgroundResource(backgroundImages[position]);

        // Declared final so the click listener can read this tile's spuId.
        final SpuBrief spuBrief = mSpuBriefList.get(position);
        //商品图片
       RequestOptions options = new RequestOptions();
        // The same placeholder covers both loading and a failed load.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl())
              .apply(options)
                .into(holder.ivNewSpuIcon);
        //商品名称
        holder.tvNewSpuName.setText(spuBrief.getName());
        //商品价格
        holder.tvNewSpuPrice.setText("¥ "+spuBrief.getPrice());
        //商品描述
        holder.tvNewSpuDescribe.setText(spuBrief.getBriefDescription());

        // Each bind replaces the tile's listener, so a tap always opens the product bound last.
        holder.newProductRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情页
                ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The count does not depend on the list size. With five entries, binding position 5 throws
        // from List.get; with ten entries, entries 6 to 9 never show.
        return 6;
    }

    class HomeNewProductLaunchViewholder extends  RecyclerView.ViewHolder{
            LinearLayout newProductRootView;
            ImageView ivNewSpuIcon;
            TextView tvNewSpuName;
            TextView tvNewSpuDescribe;
            TextView tvNewSpuPrice;

        public HomeNewProductLaunchViewholder(View itemView) {
            super(itemView);
            // The lookups run once per holder and are reused on every bind.
            newProductRootView = (LinearLayout) itemView.findViewById(R.id.new_product_root_view);
            ivNewSpuIcon = (ImageView) itemView.findViewById(R.id.iv_new_spu_icon);
            tvNewSpuName = (TextView) itemView.findViewById(R.id.tv_new_spu_name);
            tvNewSpuDescribe = (TextView) itemView.findViewById(R.id.tv_new_spu_describe);
            tvNewSpuPrice = (TextView) itemView.findViewById(R.id.tv_new_spu_price);
        }
    }

}
