/*
 * Renders the product cells inside one subject's grid. RecommendBigSubjectAdapter creates it for
 * each of its type-1 rows and passes that subject's SpuBrief list. Each cell shows a Glide image
 * with corners rounded by 10, the name and a price prefixed with "¥ ", and a click opens
 * ProductActivity for the product's id. Margins follow the column, position % 3, which pairs with
 * the three-column GridLayoutManager the outer adapter sets on its list.
 */
package com.garvomex.mengqu.adapter.home.subject;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendBigSubjectItemAdapter extends BaseRecyclerAdapter<RecommendBigSubjectItemAdapter.BigSubjectItemViewHolder> {

    private Context context;
    /**
     * Held by reference; its size is the cell count, and each position indexes it directly.
     */
    private List<SpuBrief> items;

    /**
     * Caches the cell's child views; container is the clickable root that gets the background, the
     * listener and the margins.
     */
    class BigSubjectItemViewHolder extends RecyclerView.ViewHolder{
        TextView name, price;
        ImageView image;
        LinearLayout container;

        BigSubjectItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.subject_item_container);
            image = itemView.findViewById(R.id.subject_item_image);
            name = itemView.findViewById(R.id.subject_item_name);
            price = itemView.findViewById(R.id.subject_item_price);
        }
    }


    public RecommendBigSubjectItemAdapter(Context context, List<SpuBrief> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BigSubjectItemViewHolder getViewHolder(View view) {
        return new BigSubjectItemViewHolder(view);
    }

    @Override
    public BigSubjectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with no parent, so the root has no layout params from its XML until
        // onBindViewHolder sets them.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_big_subject_item_adapter, null);
        return new BigSubjectItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final BigSubjectItemViewHolder holder, int position, boolean isItem) {
        // Returns before anything is set, so with no products even the background is left
        // unchanged.
        if (items == null || items.size() == 0) {
            return;
        }
        // Unlike the launch adapter, the background is applied only after the empty check.
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_86));
        final SpuBrief spu = items.get(position);
        // Corners rounded by 10, half the radius used for the banner in
        // RecommendBigSubjectAdapter; the same drawable serves as placeholder and error image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8).transform(new RoundedCorners(10));
        Glide.with(context).load(spu.getImageUrl()).apply(options).into(holder.image);
        holder.name.setText(spu.getName());
        holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(spu.getPrice()));
        //商品详情
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(MainActivity.getInstance(), spu.getSpuId());
            }
        });
        // Matching the parent's width lets each cell fill its grid column, minus the margins
        // below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // First column (positions 0, 3, 6 and so on): 10 dp on the left and 5 dp elsewhere, so the
        // grid's left edge equals the gap between cells.
        if (position % 3 == 0) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }

        // Middle column (positions 1, 4, 7 and so on): 5 dp on every side, so two neighbouring
        // cells add up to a 10 dp gap.
        if (position % 3 == 1) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }

        // Last column (positions 2, 5, 8 and so on): 10 dp on the right, mirroring the first
        // column at the grid's right edge.
        if (position % 3 == 2) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }
        holder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        // Equals the number of products in the subject passed to the constructor.
        return items.size();
    }
}
