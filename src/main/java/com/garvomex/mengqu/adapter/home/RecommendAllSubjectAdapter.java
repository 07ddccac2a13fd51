/*
 * Shows a list of SpuBrief items as product cards, each bound from the list entry at its position
 * with image, name, description and price. Holders are created from home_item_spu_brief inflated
 * against the parent. When the RecyclerView uses a staggered grid, onBindViewHolder gives even
 * positions the shorter card height and odd positions the taller one. setData swaps in a new list
 * and triggers a full redraw, and the item count follows the current list's size.
 */
package com.garvomex.mengqu.adapter.home;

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
 *  推荐专题 adapter
 */
public class RecommendAllSubjectAdapter extends BaseRecyclerAdapter<RecommendAllSubjectAdapter.AllSubjectViewHolder> {

    private Context mContext;

    private List<SpuBrief> spuBriefList;

    /**
     * Staggered-grid card heights, converted once from 100 and 150 through DensityUtil.dip2px so
     * that every bind reuses them.
     */
    private int smallCardHeight;
    private int largeCardHeight;

    public RecommendAllSubjectAdapter(Context mContext, List<SpuBrief> spuBriefList) {
        this.mContext = mContext;
        this.spuBriefList = spuBriefList;
        smallCardHeight = DensityUtil.dip2px(mContext, 100);
        largeCardHeight = DensityUtil.dip2px(mContext, 150);
    }

    public class AllSubjectViewHolder extends RecyclerView.ViewHolder {
        //外部隐藏view，用于外部进行属性修改
        public  View rootView;

        ImageView ivSpuIcon;

        TextView tvSpuName;

        TextView tvSpuDescribe;

        TextView tvSpuPrice;

        public AllSubjectViewHolder(View itemView) {
            super(itemView);
            // rootView and itemView are the same object; the staggered height below is written
            // through rootView's layout params.
            rootView = itemView;

            ivSpuIcon = itemView.findViewById(R.id.iv_spu_icon);
            tvSpuName = itemView.findViewById(R.id.tv_spu_name);
            tvSpuDescribe = itemView.findViewById(R.id.tv_spu_describe);
            tvSpuPrice = itemView.findViewById(R.id.tv_spu_price);

        }
    }

    @Override
    public AllSubjectViewHolder getViewHolder(View view) {
        return new AllSubjectViewHolder(view);
    }

    @Override
    public AllSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        // Passing the parent with attachToRoot false gives the item the layout manager's own
        // params type, which the instanceof check in onBindViewHolder tests.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_spu_brief,parent,false);
        return new AllSubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllSubjectViewHolder holder, int position, boolean isItem) {

        holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_item_selector));

        final SpuBrief spuBrief = spuBriefList.get(position);

        //商品图片
        RequestOptions options = new RequestOptions();
        // One placeholder covers both loading and failure, so a recycled card never shows the
        // previous product's image.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.ivSpuIcon);

        //商品名
        holder.tvSpuName.setText(spuBrief.getName());

        //商品描述
        holder.tvSpuDescribe.setText(spuBrief.getBriefDescription());

        // The price is appended by string concatenation after the yuan sign and a space.
        holder.tvSpuPrice.setText("¥ " + spuBrief.getPrice());

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //判断view类型是否为流式布局 动态设置高度
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Alternates heights by parity: position 0 uses the 100 value and position 1 the 150
            // value. Non-staggered layouts keep the height from the layout file.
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
     * Keeps the caller's list by reference, with no copy, and redraws all rows;
     * getAdapterItemCount then reports the new list's size.
     */
    public void setData(List<SpuBrief> list){
        spuBriefList = list;
        notifyDataSetChanged();
    }

}
