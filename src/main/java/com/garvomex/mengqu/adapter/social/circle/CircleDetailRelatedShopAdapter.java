/*
 * Shows up to three shop logos as circle-cropped images in a BaseRecyclerAdapter list. The base
 * class's onCreateViewHolder and getViewHolder paths both build a CircleDetailRelatedShopVH.
 * onBindViewHolder casts the holder to that type, and bindItem then loads the logo at that
 * position with Glide.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.Shop;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CircleDetailRelatedShopAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<Shop> shops;


    public CircleDetailRelatedShopAdapter(Context context, List<Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because both creation paths return CircleDetailRelatedShopVH; a holder of
        // any other type would throw ClassCastException here.
        bindItem((CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH) holder, position, isItem);
    }



    /**
     * Caps the count at three, so only the first three shops are ever bound: 5 shops give 3, 2
     * give 2, and an empty list gives 0. Because bindItem reads shops.get(position), the cap also
     * keeps every position inside the list.
     */
    @Override
    public int getAdapterItemCount() {

        if(shops.size()>3){
            return 3;
        }else {
            return shops.size();
        }
    }


    /**
     * 新建viewholder
     */
    public CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH newViewHolder(View itemview) {
        return new CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH(itemview);
    }

    /**
     * 扩增item的布局
     */
    public CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(context).inflate(R.layout.circle_detail_related_shop_adapter, parent, false);
        return new CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH(v);
    }

    /**
     * 绑定数据
     */
    public void bindItem(CircleDetailRelatedShopAdapter.CircleDetailRelatedShopVH holder, int position, boolean isPinnedHeader) {
        String logo = shops.get(position).getLogo();
        // circleCropTransform crops the logo to a circle, and the same mipmap fills the view both
        // while loading and on failure.
        final RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa)
                .error(R.mipmap.moment_hot_sub_comment_adapter_aa);
        Glide.with(context).load(logo).apply(options).into(holder.logoView);

    }

    /**
     * Holds the row's container and logo view, looked up once per holder.
     */
    class CircleDetailRelatedShopVH extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView logoView;

        CircleDetailRelatedShopVH(View itemview) {
            super(itemview);
            container= (LinearLayout) itemview.findViewById(R.id.container);
            logoView = (ImageView) itemview.findViewById(R.id.logoView);
        }
    }
}
