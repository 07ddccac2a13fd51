/*
 * Shows a growable list of product briefs as cards in a paged product list. Each card loads the
 * brief's image with Glide and shows its name, description and a yen-prefixed price. Tapping a
 * card opens the product page for that brief's id, launched from the main activity's instance. The
 * adapter keeps the list it was given, so addData grows that same list and then redraws every row;
 * the row count always follows the list size.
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
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendMoreProductAdapter extends BaseRecyclerAdapter<RecommendMoreProductAdapter.RecommendMoreProductViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list object, not a copy, so addData changes it for the caller too.
     * It must be non-null because binding and counting use it without a check.
     */
    private List<SpuBrief> mSpuBriefList;

    public RecommendMoreProductAdapter(Context context, List<SpuBrief> spuDetailList) {
        this.mContext = context;
        this.mSpuBriefList = spuDetailList;
    }

    @Override
    public RecommendMoreProductViewHolder getViewHolder(View view) {
        return new RecommendMoreProductViewHolder(view);
    }

    @Override
    public RecommendMoreProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied to
        // this card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item_more_product, null);
        return new RecommendMoreProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendMoreProductViewHolder holder, int position, boolean isItem) {
        // All three backgrounds are reset on every bind, so a recycled card has the same styling
        // whatever it showed before.
        holder.llViewRoot.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));
        holder.spuImageBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_item_more_image));
        holder.spuBriefBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_item_more_brief));
        // Position is used unchecked; it stays in range only because getAdapterItemCount returns
        // the list size.
        final SpuBrief spuBrief = mSpuBriefList.get(position);
        RequestOptions options = new RequestOptions();
        // The same placeholder image shows while the picture loads and again if loading fails.
        options.placeholder(R.mipmap.icon_holder_normal).error(R.mipmap.icon_holder_normal);
        Glide.with(mContext).load(spuBrief.getImageUrl()).apply(options).into(holder.ivSpuIcon);
        holder.tvSpuName.setText(spuBrief.getName());
        holder.tvSpuDescribe.setText(spuBrief.getBriefDescription());
        holder.tvSpuPrice.setText("¥ " + spuBrief.getPrice());
        // A new listener is made on each bind and captures this position's brief, so a recycled
        // card opens the product it now shows.
        holder.llViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(MainActivity.getInstance(),spuBrief.getSpuId());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mSpuBriefList.size();
    }

    /**
     * Appends in place, shows the new total in a toast and redraws every row. For example, 10
     * cards plus 10 new briefs gives a toast of "20". A null argument makes addAll throw.
     */
    public void addData(List<SpuBrief> spuBriefList){
        mSpuBriefList.addAll(spuBriefList);
        ToastUtil.showShortToast(String.valueOf(getAdapterItemCount()));
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once per inflated view, so binding only sets their contents.
     */
    class RecommendMoreProductViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llViewRoot;
        LinearLayout spuImageBg;
        LinearLayout spuBriefBg;
        ImageView ivSpuIcon;
        TextView tvSpuName;
        TextView tvSpuDescribe;
        TextView tvSpuPrice;

        public RecommendMoreProductViewHolder(View itemView) {
            super(itemView);
            llViewRoot = itemView.findViewById(R.id.ll_view_root);
            spuImageBg = itemView.findViewById(R.id.ll_spu_image_bg);
            spuBriefBg = itemView.findViewById(R.id.ll_spu_brief_bg);
            ivSpuIcon = itemView.findViewById(R.id.iv_spu_icon);
            tvSpuName = itemView.findViewById(R.id.tv_spu_name);
            tvSpuDescribe = itemView.findViewById(R.id.tv_spu_describe);
            tvSpuPrice = itemView.findViewById(R.id.tv_spu_price);
        }
    }
}
