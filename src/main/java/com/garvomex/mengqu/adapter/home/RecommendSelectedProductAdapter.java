/*
 * Shows a fixed block of three selected-product cards in two styles. The first card uses the left
 * layout and a purple background and also shows the brief's description. The other two cards use
 * the right layout and the ranking background. When a list is present, each card loads its image,
 * name and price, and a tap opens that product's page; with a null list the three cards are
 * inflated but never filled.
 */
package com.garvomex.mengqu.adapter.home;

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
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendSelectedProductAdapter extends BaseRecyclerAdapter<RecommendSelectedProductAdapter.HomeSelectedProductViewHolder> {

    private Context mContext;
    private List<SpuBrief> mSpuBriefList;

    /**
     * View type ids returned by getAdapterItemViewType: 1 selects the left-style layout and 2 the
     * right-style layout.
     */
    private static final int ITEM_TEPE_LEFT = 1;
    private static final int ITEM_TEPE_RIGHT = 2;

    public RecommendSelectedProductAdapter(Context context, List<SpuBrief> spuBriefList) {
        this.mContext = context;
        this.mSpuBriefList = spuBriefList;
    }

    @Override
    public HomeSelectedProductViewHolder getViewHolder(View view) {
        return new HomeSelectedProductViewHolder(view);
    }

    @Override
    public HomeSelectedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view;
        // Any type other than the left one falls through to the right layout.
        if (viewType == ITEM_TEPE_LEFT) {
            // Inflating against the parent with attachToRoot false keeps the XML root's layout
            // params without attaching the view; the RecyclerView attaches it.
            view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_selected_explosion_left, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_selected_explosion_right, parent, false);
        }
        return new HomeSelectedProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HomeSelectedProductViewHolder holder, int position, boolean isItem) {
        // With a null list, the three cards keep their layout contents and get no click listener.
        if (mSpuBriefList != null) {
            // A non-null list needs at least three entries, because the count is fixed at three
            // and get is not guarded.
            final SpuBrief spuBrief = mSpuBriefList.get(position);
            int viewType = getItemViewType(position);
            if (viewType == ITEM_TEPE_LEFT) {
                holder.mSelectedExplosionRootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_purple));
                // Only left-style cards set the description; right-style cards keep whatever text
                // their view already holds.
                holder.mTvSelectedSpuDescribe.setText(spuBrief.getBriefDescription());
            } else if (viewType == ITEM_TEPE_RIGHT) {
                holder.mSelectedExplosionRootView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_sales_ranking));
            }
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
            Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.mIvSelectedSpuIcon);
            holder.mTvSelectedSpuName.setText(spuBrief.getName());
            holder.mTvSelectedSpuPrice.setText("¥ " + spuBrief.getPrice());
            holder.mSelectedExplosionRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductActivity.start(MainActivity.getInstance(), spuBrief.getSpuId());
                }
            });
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Always three cards, whatever the list length; entries past the third are never shown.
        return 3;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // For example, position 0 gives 0 % 3 == 0 and so the left type; positions 1 and 2 leave
        // remainders 1 and 2 and get the right type.
        return position % 3 == 0 ? ITEM_TEPE_LEFT : ITEM_TEPE_RIGHT;
    }

    class HomeSelectedProductViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mSelectedExplosionRootView;
        ImageView mIvSelectedSpuIcon;
        TextView mTvSelectedSpuName;
        TextView mTvSelectedSpuDescribe;
        TextView mTvSelectedSpuPrice;

        /**
         * Every id is looked up in both layouts, so each style must define all five views.
         */
        HomeSelectedProductViewHolder(View itemView) {
            super(itemView);
            mSelectedExplosionRootView = itemView.findViewById(R.id.selected_explosion_root_view);
            mIvSelectedSpuIcon = itemView.findViewById(R.id.iv_selected_spu_icon);
            mTvSelectedSpuName = itemView.findViewById(R.id.tv_selected_spu_name);
            mTvSelectedSpuDescribe = itemView.findViewById(R.id.tv_selected_spu_describe);
            mTvSelectedSpuPrice = itemView.findViewById(R.id.tv_selected_spu_price);
        }
    }
}
