/*
 * Fills a fixed set of cells for newly launched products from a list of SpuBrief. Each bound cell
 * shows a Glide-loaded image, the name and a price prefixed with "¥ ", and a click opens
 * ProductActivity for that product's id. onCreateViewHolder inflates a cell without a parent, and
 * onBindViewHolder then sets the cell's margins according to its column, position % 3. As a
 * result, the outer edges of a row get wider spacing than the gaps between cells.
 */
package com.garvomex.mengqu.adapter.home.newproduct;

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
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendNewProductLaunchAdapter extends BaseRecyclerAdapter<RecommendNewProductLaunchAdapter.NewProductLaunchViewHolder> {

    private Context context;
    /**
     * Held by reference; it may be shorter than the cell count, and only positions below its size
     * get product data.
     */
    private List<SpuBrief> items;

    /**
     * Caches the cell's child views; container is the clickable root that receives the background,
     * the click listener and the margins.
     */
    class NewProductLaunchViewHolder extends RecyclerView.ViewHolder {
        TextView name, label, price;
        ImageView image;
        LinearLayout container;

        NewProductLaunchViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.launch_container);
            image = itemView.findViewById(R.id.launch_image);
            name = itemView.findViewById(R.id.launch_name);
            label = itemView.findViewById(R.id.launch_label);
            price = itemView.findViewById(R.id.launch_price);
        }
    }


    public RecommendNewProductLaunchAdapter(Context context, List<SpuBrief> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public NewProductLaunchViewHolder getViewHolder(View view) {
        return new NewProductLaunchViewHolder(view);
    }

    @Override
    public NewProductLaunchViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated with no parent, so the root view gets no layout params from its XML;
        // onBindViewHolder supplies them through setLayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_new_product_launch_adapter, null);
        return new NewProductLaunchViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final NewProductLaunchViewHolder holder, final int position, boolean isItem) {
        // Applied before the bounds check, so every cell, filled or not, gets this background.
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_86));
        // Stops at positions the list cannot fill. For example, with four products, positions 4
        // and 5 end here.
        if (items == null || position >= items.size()) {
            return;
        }
        final SpuBrief spu = items.get(position);
        // The same image is used both as the loading placeholder and as the error fallback.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8);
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
        // The cell wraps its content in both directions; only the margins vary by column.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // First column (positions 0 and 3): 10 dp on the left and 5 dp on the other sides, so the
        // row's left edge matches the 10 dp gap between two cells.
        if (position % 3 == 0) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }

        // Middle column (positions 1 and 4): 5 dp all round, so two neighbouring cells add up to a
        // 10 dp gap.
        if (position % 3 == 1) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }

        // Last column (positions 2 and 5): 10 dp on the right, mirroring the first column at the
        // row's right edge.
        if (position % 3 == 2) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5), DensityUtil.dip2px(AppApplication.getContext(), 5)
                    , DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 5));
        }

        holder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        // Always six cells, which is two rows of three, whatever the list size. Cells whose
        // position is past the end of the list get only the background.
        return 6;
    }
}
