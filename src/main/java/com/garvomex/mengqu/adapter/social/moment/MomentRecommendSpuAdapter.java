/*
 * Shows a list of product images, and tapping an item opens the product page for its spu id.
 * Images load through Glide with one shared placeholder. Only the first item gets a left margin,
 * so neighbouring items end up 10dp apart.
 */
package com.garvomex.mengqu.adapter.social.moment;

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
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentRecommendSpuAdapter extends BaseRecyclerAdapter{

    private Context context;
    private List<SpuBrief> spus;

    /**
     * Keeps the caller's list, which size and item lookups read directly, so it must not be null.
     */
    public MomentRecommendSpuAdapter(Context context, List<SpuBrief> spus){
        super();
        this.context = context;
        this.spus = spus;
    }

    @Override
    public MomentRecommendSpuViewHolder getViewHolder(View view) {
        return new MomentRecommendSpuViewHolder(view);
    }

    @Override
    public MomentRecommendSpuViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pullToLoad) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_recommend_spu_adapter, parent, false);
        return new MomentRecommendSpuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean pullToLoad) {
        MomentRecommendSpuViewHolder viewHolder = (MomentRecommendSpuViewHolder)holder;
        // The product is held in a final local so the click listener opens the item bound here.
        final SpuBrief spu = spus.get(position);

        // The same image serves as the placeholder while loading and on a failed load.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8);
        Glide.with(context).load(spu.getImageUrl()).apply(options).into(viewHolder.image);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(context, spu.getSpuId());
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item has 10dp top, right and bottom margins, and only position 0 also gets a 10dp
        // left margin. This insets the first item from the edge, and each later item is spaced by
        // the right margin of the one before it.
        if(position == 0){
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
        }else{
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 0.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
        }
        viewHolder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        return spus.size();
    }

    /**
     * Holds the clickable container and the product image of one item.
     */
    class MomentRecommendSpuViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView image;

        MomentRecommendSpuViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.linear_spu_container);
            image = (ImageView) itemView.findViewById(R.id.image_recommend_product);
        }
    }
}
