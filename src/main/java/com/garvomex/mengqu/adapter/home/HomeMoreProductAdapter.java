/*
 * Backs the home page's growing product list. Rows show a SpuBrief's image, name, description and
 * price and open ProductActivity on tap, and addData appends later batches to the same list. The
 * adapter holds the caller's list object itself, so appends made here are visible through the
 * caller's reference, and the reverse is also true.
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
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class HomeMoreProductAdapter extends BaseRecyclerAdapter<HomeMoreProductAdapter.HomeMoreProductViewHolder> {

    private Context mContext;
    /**
     * The caller's list, shared with the caller and changed in place by addData.
     */
    private List<SpuBrief> mSpuBriefList;

    public HomeMoreProductAdapter(Context context, List<SpuBrief> spuBriefList) {
        mContext = context;
        mSpuBriefList = spuBriefList;
    }

    @Override
    public HomeMoreProductViewHolder getViewHolder(View view) {
        return new HomeMoreProductViewHolder(view);
    }

    @Override
    public HomeMoreProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // A null parent means RecyclerView's default layout params replace the root's XML size
        // attributes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_spu_brief, null);
        return new HomeMoreProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeMoreProductViewHolder holder, int position, boolean isItem) {
        holder.llViewRoot.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_item_selector));
        // Declared final so the click listener can capture this row's product.
        final SpuBrief spuBrief = mSpuBriefList.get(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl())
                .apply(options)
                .into(holder.ivSpuIcon);
        holder.tvSpuName.setText(spuBrief.getName());
        holder.tvSpuDescribe.setText(spuBrief.getBriefDescription());
        // A yen sign and a space come before the price, so a price of 9.9 shows as "¥ 9.9".
        holder.tvSpuPrice.setText("¥ "+spuBrief.getPrice());

        // The listener is replaced on each bind, so a recycled row opens the product it currently
        // shows.
        holder.llViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mSpuBriefList.size();
    }

    /**
     * Adds the batch in its given order after the existing rows; duplicate entries are not
     * filtered out.
     */
    public void addData(List<SpuBrief> spuBriefList) {
        mSpuBriefList.addAll(spuBriefList);
        // Shows the new total as a short toast; for example, 10 rows plus a batch of 10 shows
        // "20".
        ToastUtil.showShortToast(String.valueOf(getAdapterItemCount()));
        // Rebinds every row rather than only the appended range, so existing rows are redrawn as
        // well.
        notifyDataSetChanged();
    }

    class HomeMoreProductViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llViewRoot;

        ImageView ivSpuIcon;
        TextView tvSpuName;
        TextView tvSpuDescribe;
        TextView tvSpuPrice;

        public HomeMoreProductViewHolder(View itemView) {
            super(itemView);
            llViewRoot = (LinearLayout) itemView.findViewById(R.id.ll_view_root);
            ivSpuIcon = (ImageView) itemView.findViewById(R.id.iv_spu_icon);
            tvSpuName = (TextView) itemView.findViewById(R.id.tv_spu_name);
            tvSpuDescribe = (TextView) itemView.findViewById(R.id.tv_spu_describe);
            tvSpuPrice = (TextView) itemView.findViewById(R.id.tv_spu_price);
        }
    }
}
