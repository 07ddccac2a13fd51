/*
 * Shows products in a small grid of cards with two alternating layouts and backgrounds, and opens
 * a product's page when its card is tapped. getAdapterItemViewType picks the left or right type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the image, name,
 * description and price from mSpuBriefList at the same position.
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

public class HomeSelectedProductAdapter extends BaseRecyclerAdapter<HomeSelectedProductAdapter.HomeSelectedProductViewHolder> {

    /**
     * The left type pairs with the purple selector background and the right type with the yellow
     * one.
     */
    public static final int ITEM_TEPE_LEFT = 1;
    public static final int ITEM_TEPE_RIGHT = 2;

    private List<SpuBrief> mSpuBriefList;
    private Context mContext;

    public HomeSelectedProductAdapter(Context context, List<SpuBrief> spuBriefList) {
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
        // Any type other than left gets the right-hand layout.
        if (viewType == ITEM_TEPE_LEFT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_selected_explosion_left, parent, false);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_selected_explosion_right, parent, false);

        }
        return new HomeSelectedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSelectedProductViewHolder holder, int position, boolean isItem) {
        int viewType = getItemViewType(position);

        // Each bind sets the background selector that matches the layout chosen for the same type.
        if (viewType == ITEM_TEPE_LEFT) {
            holder.selectedExplosionRootView.setBackground(mContext.getResources().getDrawable(R.drawable.selected_product_item_purple_selector));
        } else if (viewType == ITEM_TEPE_RIGHT) {
            holder.selectedExplosionRootView.setBackground(mContext.getResources().getDrawable(R.drawable.selected_product_item_yellow_selector));
        }
        // The index equals the position, so the list must hold at least getAdapterItemCount()
        // entries.
        final SpuBrief spuBrief = mSpuBriefList.get(position);

        // The same image serves as the placeholder while loading and as the fallback on error.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal)
                .error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).
                load(spuBrief.getImageUrl()).
                apply(options)
                .into(holder.ivSelectedSpuIcon);

        holder.tvSelectedSpuName.setText(spuBrief.getName());

        holder.tvSelectedSpuDescribe.setText(spuBrief.getBriefDescription());

        // Shown as the yen sign and a space followed by getPrice() converted to text.
        holder.tvSelectedSpuPrice.setText("¥ " + spuBrief.getPrice());

        holder.selectedExplosionRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product page from the MainActivity instance, keyed by the SPU id.
                ProductActivity.start(MainActivity.getInstance(), spuBrief.getSpuId());
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        // Fixed at three cards whatever the size of the list.
        return 3;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // With three items, only position 0 gets the left type, and positions 1 and 2 get the
        // right type. A fourth position, 3, would be left again.
        return position % 3 == 0 ? ITEM_TEPE_LEFT : ITEM_TEPE_RIGHT;
    }

    class HomeSelectedProductViewHolder extends RecyclerView.ViewHolder {

        LinearLayout selectedExplosionRootView;
        ImageView ivSelectedSpuIcon;
        TextView tvSelectedSpuName;
        TextView tvSelectedSpuDescribe;
        TextView tvSelectedSpuPrice;

        public HomeSelectedProductViewHolder(View itemView) {
            super(itemView);

            selectedExplosionRootView = (LinearLayout) itemView.findViewById(R.id.selected_explosion_root_view);
            ivSelectedSpuIcon = (ImageView) itemView.findViewById(R.id.iv_selected_spu_icon);
            tvSelectedSpuName = (TextView) itemView.findViewById(R.id.tv_selected_spu_name);
            tvSelectedSpuDescribe = (TextView) itemView.findViewById(R.id.tv_selected_spu_describe);
            tvSelectedSpuPrice = (TextView) itemView.findViewById(R.id.tv_selected_spu_price);

        }
    }
}
