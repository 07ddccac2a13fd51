/*
 * Shows the home page's recommended products, with an optional header row for an image in place of
 * the first product card. setHeaderView turns the header on; from then on getAdapterItemViewType
 * reports position 0 as ITEM_TYPE_HEADER. onCreateViewHolder then inflates home_item_header_image
 * for that row and stores the inflated view back into mHeaderView, so the view holder can
 * recognise it by identity. Every other row uses home_item_spu_brief, and onBindViewHolder fills
 * it from mSpuBriefList at the same position. The row count is fixed at four, whatever the list
 * size.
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

/**
 *  首页轮播的推荐adapter
 */
public class HomeTopicRecommendAdapter extends BaseRecyclerAdapter<HomeTopicRecommendAdapter.HomeTopicRecommendViewHolder> {

    private Context mContext;

    private List<SpuBrief> mSpuBriefList;

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_NORMAL = 1;

    /**
     * A non-null value means the header is on. onCreateViewHolder overwrites it with a freshly
     * inflated header layout, so once the header row is created this field no longer holds the
     * view passed to setHeaderView.
     */
    private View mHeaderView;

    class HomeTopicRecommendViewHolder extends  RecyclerView.ViewHolder {
        //推荐图片
        ImageView ivSpuRecommendImage;

        //预览视图
        LinearLayout llViewRoot;

        //图标
        ImageView ivSpuIcon;

        //商品名称
        TextView tvSpuName;

        //商品描述
        TextView tvSpuDescribe;

        //商品价格
        TextView tvSpuPrice;

        public HomeTopicRecommendViewHolder(View itemView) {
            super(itemView);

            // Identity check against the current mHeaderView: only the header layout has its
            // recommend image looked up. This works because onCreateViewHolder assigns mHeaderView
            // before it builds the holder.
            if (itemView == mHeaderView) {
                ivSpuRecommendImage = itemView.findViewById(R.id.iv_spu_recommend_image);
            }

            llViewRoot = itemView.findViewById(R.id.ll_view_root);
            ivSpuIcon = itemView.findViewById(R.id.iv_spu_icon);
            tvSpuName = itemView.findViewById(R.id.tv_spu_name);
            tvSpuDescribe = itemView.findViewById(R.id.tv_spu_describe);
            tvSpuPrice = itemView.findViewById(R.id.tv_spu_price);
        }
    }

    public HomeTopicRecommendAdapter(Context mContext, List<SpuBrief> mSpuBriefList) {
        this.mContext = mContext;
        this.mSpuBriefList = mSpuBriefList;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announces row 0 as changed: the count stays 4, and getAdapterItemViewType then reports that
     * row as the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemChanged(0);
    }

    @Override
    public HomeTopicRecommendViewHolder getViewHolder(View view) {
        return new HomeTopicRecommendViewHolder(view);
    }

    @Override
    public HomeTopicRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        if (mHeaderView != null && viewType == ITEM_TYPE_HEADER) {

            // With a null parent the XML root's layout params are not generated, and the
            // RecyclerView supplies default ones. The assignment must come before the constructor
            // call below, or the holder's identity check would fail.
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_image,null);

            return new HomeTopicRecommendViewHolder(mHeaderView);
        }

        //其他
        final View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_spu_brief,null);
        return new HomeTopicRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeTopicRecommendViewHolder holder, int position, boolean isItem) {


        // Position indexes mSpuBriefList directly, including row 0 when it is the header, so with
        // the fixed count the list needs at least four entries.
        final SpuBrief spuBrief = mSpuBriefList.get(position);

        holder.llViewRoot.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_item_selector));

        //商品图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.ivSpuIcon);

        //商品名
        holder.tvSpuName.setText(spuBrief.getName());

        //商品描述
        holder.tvSpuDescribe.setText(spuBrief.getBriefDescription());

        holder.tvSpuPrice.setText("¥ " + spuBrief.getPrice());

        //商品点击事件
        holder.llViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page with MainActivity's static instance as the launching
                // context rather than mContext, using the spu id of the item captured for this
                // bind.
                ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
            }
        });


    }

    @Override
    public int getAdapterItemViewType(int position) {
        // With a header set, position 0 maps to ITEM_TYPE_HEADER and positions 1 to 3 to
        // ITEM_TYPE_NORMAL; without one, all four rows are normal.
        return (mHeaderView != null && position == 0) ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getAdapterItemCount() {
        // Fixed at four rows whatever mSpuBriefList holds, so positions 0 to 3 are always
        // requested for binding.
        return 4;
    }

}
