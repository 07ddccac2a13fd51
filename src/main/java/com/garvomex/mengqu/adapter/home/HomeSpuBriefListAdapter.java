/*
 * Binds a list of SpuBrief items into product cards for a RecyclerView through
 * BaseRecyclerAdapter. onCreateViewHolder inflates home_item_spu_brief, MyVIewHolder caches its
 * four child views, and onBindViewHolder fills the image, name, description and price for the
 * given position. The list is held by reference and replaced through setData, which redraws every
 * row; getAdapterItemCount reads its size, so the list must be non-null. Clicks are forwarded by
 * position to the listener given to setOnItemClickListener, and under a staggered grid the card
 * height alternates between two precomputed values.
 */
package com.garvomex.mengqu.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 推荐商品adapter
 */
public class HomeSpuBriefListAdapter extends BaseRecyclerAdapter<HomeSpuBriefListAdapter.MyVIewHolder> {

    private Context mContext;

    private List<SpuBrief> spuBriefList;

    //商品点击回调
    private onItemClickListener onItemClickListener;

    /**
     * Card heights for staggered layouts, converted once from 100 and 150 through
     * DensityUtil.dip2px in the constructor so that binding reuses them.
     */
    private int smallCardHeight;
    private int largeCardHeight;


    public class MyVIewHolder extends RecyclerView.ViewHolder {
        //外部隐藏view，用于外部进行属性修改
        public  View rootView;

        ImageView ivSpuIcon;

        TextView tvSpuName;

        TextView tvSpuDescribe;

        TextView tvSpuPrice;

        public MyVIewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ivSpuIcon = itemView.findViewById(R.id.iv_spu_icon);
            tvSpuName = itemView.findViewById(R.id.tv_spu_name);
            tvSpuDescribe = itemView.findViewById(R.id.tv_spu_describe);
            tvSpuPrice = itemView.findViewById(R.id.tv_spu_price);

        }
    }

    public HomeSpuBriefListAdapter(Context mContext, List<SpuBrief> spuBriefList) {
        this.mContext = mContext;
        this.spuBriefList = spuBriefList;
        smallCardHeight = DensityUtil.dip2px(mContext, 100);
        largeCardHeight = DensityUtil.dip2px(mContext, 150);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyVIewHolder getViewHolder(View view) {

        return new MyVIewHolder(view);
    }

    @Override
    public MyVIewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        // Inflating against the parent with attachToRoot false gives the item layout params of the
        // RecyclerView's layout manager type, and the staggered-grid check in onBindViewHolder
        // depends on that.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.home_item_spu_brief,parent,false);
        return new MyVIewHolder(mView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyVIewHolder holder, int position, boolean isItem) {

        holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_white));

        final SpuBrief spuBrief = spuBriefList.get(position);

        //商品图片
        RequestOptions options = new RequestOptions();
        // The same placeholder is used while loading and on failure, so a recycled view never
        // keeps the previous item's picture when the new URL is empty or fails.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.ivSpuIcon);

        //商品名
        holder.tvSpuName.setText(spuBrief.getName());

        //商品描述
        holder.tvSpuDescribe.setText(spuBrief.getBriefDescription());

        // Whatever getPrice returns is appended by string concatenation after the yuan sign and a
        // space.
        holder.tvSpuPrice.setText("¥ " + spuBrief.getPrice());

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position captured at bind time, which indexes
                // spuBriefList.
                onItemClickListener.onCLick(position);
            }
        });


        //判断view类型是否为流式布局 动态设置高度
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Even positions get the shorter card and odd ones the taller: position 0 uses the 100
            // value and position 3 the 150 value. Under any other layout manager the layout's own
            // height is kept.
            if (position % 2 == 0) {
                holder.rootView.getLayoutParams().height = smallCardHeight;
            } else {
                holder.rootView.getLayoutParams().height = largeCardHeight;
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return spuBriefList.size();
    }

    /**
     * Stores the caller's list by reference instead of copying it, then asks for a full refresh;
     * later edits to that list only appear once rows are rebound.
     */
    public void setData(List<SpuBrief> list){
        spuBriefList = list;
        notifyDataSetChanged();
    }

    //item 商品点击监听接口
    public interface onItemClickListener {
        /**
         * Called with the position of the clicked card.
         */
        void onCLick(int position);
    }

}
