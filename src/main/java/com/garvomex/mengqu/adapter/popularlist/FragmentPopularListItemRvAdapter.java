/*
 * Fills the nested lists of the popular screen with image tiles, loading each RankIvData URL
 * through Glide into a single ImageView. The layoutWay given at construction sets the spacing rule
 * applied on each bind. Mode 1 spaces a horizontal strip, mode 3 spaces a four-column grid by row,
 * and any other value leaves tiles with no margins. Fresh layout params are built and set on every
 * bind, so a recycled tile always carries the margins for its current position.
 */
package com.garvomex.mengqu.adapter.popularlist;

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
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.rank.RankIvData;
import com.garvomex.mengqu.utils.DensityUtil;

import java.util.List;

/**
 * 热门视图子内容适配器
 */
public class FragmentPopularListItemRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RankIvData> rankImages;
    /**
     * Fixed for the adapter's life; the popular-list adapter passes 1 for strips and 3 for grids.
     */
    private int layoutWay;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    public FragmentPopularListItemRvAdapter(Context context,
                                            List<RankIvData> rankImageDtoList, int layoutWay) {

        this.context = context;
        this.rankImages = rankImageDtoList;
        this.layoutWay = layoutWay;
    }

    //加载布局文件
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_popularlist, parent, false);

        return new MyViewHolder(view);
    }

    //绑定视图
    public void bindItem(MyViewHolder holder, final int position) {

        //使用Glide加载图片
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13);

        // Uses the application context, so these loads are tied to the app rather than to the
        // hosting activity's lifecycle.
        Glide.with(context.getApplicationContext())
                .load(rankImages.get(position).getUrl())
                .apply(mRequestOptions)
                .into(holder.image);

        // Size is WRAP_CONTENT in both directions; only the margins differ between cases.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置相应位置
        switch (layoutWay) {

            case 1: {

                // Strip mode gives outer edges dip2px(10) and inner edges dip2px(2), so
                // neighbouring tiles sit 4 apart. A single item takes only this first branch,
                // getting 10 on the left and 2 on the right; with two items, they take the first
                // and the last branch.
                if (position == 0) {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0));
                } else if (position == getItemCount() - 1) {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 10),
                            DensityUtil.dip2px(AppApplication.getContext(), 0));
                } else {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0));
                }
                break;
            }
            case 3: {

                // Values of holder.getAdapterPosition() below 4 get a 2dp bottom margin only. The last four values
                // below getItemCount get a 2dp top margin only. Every other value gets both, so
                // rows end up 4dp apart. With 10 items: 0–3 bottom only, 4–5 both, 6–9 top only.
                if (holder.getAdapterPosition() < 4) {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2));
                } else if (holder.getAdapterPosition() != getItemCount() - 1
                        && holder.getAdapterPosition() != getItemCount() - 2
                        && holder.getAdapterPosition() != getItemCount() - 3
                        && holder.getAdapterPosition() != getItemCount() - 4) {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2));
                } else {
                    layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 2),
                            DensityUtil.dip2px(AppApplication.getContext(), 0),
                            DensityUtil.dip2px(AppApplication.getContext(), 0));
                }
                break;
            }
        }
        // Setting new params on every bind overwrites any margins left from the tile's previous
        // position.
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {

        // The margin rules in bindItem compare positions against this count.
        return rankImages.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public MyViewHolder(View itemView) {

            super(itemView);

            image = itemView.findViewById(R.id.item_recyclerview_popularlist_image);
        }
    }
}
