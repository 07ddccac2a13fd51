/*
 * Builds the popular-list screen as a RecyclerView of ranking sections, where each section's
 * layoutWay picks one of four row shapes. getItemViewType returns that value, inflateViewHolder
 * inflates the matching layout and bindItem switches on the same value, so a holder is always
 * filled for the layout it was made with. Type 0 shows an auto-playing banner and type 2 fills up
 * to four fixed image slots. Types 1 and 3 show a horizontal strip and a four-column grid, each
 * backed by a fresh FragmentPopularListItemRvAdapter given that mode. Every path reads its images
 * from the image list of the RankData at that position.
 */
package com.garvomex.mengqu.adapter.popularlist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.rank.RankDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.rank.RankData;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门视图适配器
 */
public class FragmentPopularListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * One entry per row; each entry's layoutWay and image list decide how that row is drawn.
     */
    private List<RankData> rankList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the layoutWay returned by getItemViewType for the position being created.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((MyViewHolder) holder, position);
    }

    public FragmentPopularListAdapter(Context context, List<RankData> rankDataList) {

        this.context = context;
        this.rankList = rankDataList;
    }

    /**
     * Types 1 and 3 inflate the same layout, which holds the nested RecyclerView; the strip and
     * the grid differ only by the layout manager, child mode and margins set in bindItem.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        //加载布局
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_popularlist_banner, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_popularlist_layoutwayone, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_popularlist_layoutwaytwo, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_popularlist_layoutwayone, parent, false);
                break;
        }

        return new MyViewHolder(view);
    }

    // 绑定视图
    public void bindItem(MyViewHolder holder, final int position) {

        List<String> images;
        // Switches on the same layoutWay used when the holder was created, so each case only
        // touches views present in that row's layout.
        switch (getItemViewType(position)) {

            // Image URLs are copied in list order, so banner page i matches entry i of the image
            // list, which the click handler relies on.
            case 0: { // banner


                /**
                 * 调用轮播
                 */
                images = new ArrayList<>();
                //获得图片
                for (int i = 0; i < rankList.get(position).getImageDtoList().size(); i++) {
                    //取出图片url
                    images.add(rankList.get(position).getImageDtoList().get(i).getUrl());
                }
                //设置轮播图片
                holder.banner.setImages(images)
                        .setImageLoader(new GlideImageLoader())
                        .isAutoPlay(true)
                        .setDelayTime(5000)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {

                                // OnBannerClick receives the page index; it picks the image entry
                                // at that index and opens RankDetailActivity with that entry's id.
                                RankDetailActivity.start(context, rankList.get(position).getImageDtoList().get(i).getId());
                            }
                        })
                        .start();
                break;
            }
            // A new LayoutManager and child adapter are set on every bind, so a recycled holder
            // never keeps another row's images; mode 1 makes the child apply strip spacing.
            case 1: { // recyclerview


                /**
                 * 调用recyclerview
                 */
                //设置水平布局
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                //绑定适配器
                holder.recyclerView.setAdapter(new FragmentPopularListItemRvAdapter(context, rankList.get(position).getImageDtoList(), 1));
                break;
            }
            case 2: { // layoutway two


                // 设置占位图
                RequestOptions mRequestOptions = new RequestOptions()
                        .placeholder(R.mipmap.small_subject_product_fragment_a8)
                        .error(R.mipmap.small_subject_product_fragment_a8);

                /**
                 * 调用前四个展位
                 */
                //加载四个图片
                Glide.with(context).clear(holder.firstImage);
                // Clearing also cancels any load still pending from the holder's previous row, so
                // slots beyond this row's image count stay blank rather than showing old pictures.
                Glide.with(context).clear(holder.secondImage);
                Glide.with(context).clear(holder.thirdImage);
                Glide.with(context).clear(holder.fourthImage);
                switch (rankList.get(position).getImageDtoList().size()) {

                    // Sizes 1 to 4 fill that many slots in order. A size of 0 or more than 4 loads
                    // nothing, and all slots are cleared before loading.
                    case 1: {

                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(0).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.firstImage);
                        break;
                    }
                    case 2: {

                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(0).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.firstImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(1).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.secondImage);
                        break;
                    }
                    case 3: {

                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(0).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.firstImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(1).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.secondImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(2).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.thirdImage);
                        break;
                    }
                    case 4: {

                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(0).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.firstImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(1).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.secondImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(2).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.thirdImage);
                        //使用Glide加载网络图片
                        Glide.with(context)
                                .load(rankList.get(position).getImageDtoList().get(3).getUrl())
                                .apply(mRequestOptions)
                                .into(holder.fourthImage);
                        break;
                    }
                }
                break;
            }
            // Mode 3 makes the child adapter space tiles by grid row; the child's margin rule
            // assumes four columns, matching the GridLayoutManager span set here.
            case 3: { // layoutway one


                /**
                 * 调用九宫格
                 */
                //设置GridLayoutManager布局，4列
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                //设置适配器
                holder.recyclerView.setAdapter(
                        new FragmentPopularListItemRvAdapter(context, rankList.get(position).getImageDtoList(), 3));
                //设置间距
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins of dip2px(10) on the left and right inset the grid; fresh params are
                // built on every bind and replace whatever the nested list had before.
                layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10), 0,
                        DensityUtil.dip2px(AppApplication.getContext(), 10), 0);
                holder.recyclerView.setLayoutParams(layoutParams);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per RankData entry, whatever its layout type.
        return rankList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // layoutWay is returned unchanged, so only the values 0 to 3 have a layout and bind code
        // in this adapter.
        return rankList.get(position).getLayoutWay();
    }

    /**
     * One holder class serves all four layouts; findViewById yields null for ids a layout lacks,
     * and each bind case reads only the fields its own layout provides.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        RecyclerView recyclerView;

        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        ImageView fourthImage;

        public MyViewHolder(View itemView) {

            super(itemView);

            banner = itemView.findViewById(R.id.item_recyclerview_popularlist_banner);
            recyclerView = itemView.findViewById(R.id.item_recyclerview_popularlist_recyclerview);

            firstImage = itemView.findViewById(R.id.item_recyclerview_popularlist_first);
            secondImage = itemView.findViewById(R.id.item_recyclerview_popularlist_second);
            thirdImage = itemView.findViewById(R.id.item_recyclerview_popularlist_third);
            fourthImage = itemView.findViewById(R.id.item_recyclerview_popularlist_fourth);
        }
    }
}
