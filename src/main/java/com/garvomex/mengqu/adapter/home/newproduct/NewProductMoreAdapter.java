/*
 * Binds a list of SpuBrief products into full-width rows of a refreshable RecyclerView. Each row
 * shows a Glide-loaded image, the name, the brief text and a price prefixed with "¥ ".
 * onCreateViewHolder inflates a row, and the holder looks up its child views once.
 * onBindViewHolder fills those views from the product at the row's position. It also wires a click
 * that opens ProductActivity for that product's id.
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

public class NewProductMoreAdapter extends BaseRecyclerAdapter<NewProductMoreAdapter.NewProductMoreViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; each row position indexes it directly, and its size is the
     * row count.
     */
    private List<SpuBrief> items;

    /**
     * Caches the row's child views so that binding does no view lookups; container is the
     * clickable root whose background and margins are reset on each bind.
     */
    class NewProductMoreViewHolder extends RecyclerView.ViewHolder{
        TextView name, brief, price;
        ImageView image;
        LinearLayout container;

        NewProductMoreViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            brief = itemView.findViewById(R.id.brief);
            price = itemView.findViewById(R.id.price);
        }
    }

    public NewProductMoreAdapter(Context context, List<SpuBrief> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public NewProductMoreViewHolder getViewHolder(View view) {
        return new NewProductMoreViewHolder(view);
    }

    @Override
    public NewProductMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent without attaching it gives the root layout params from its
        // XML, though onBindViewHolder replaces them with its own.
        View view = LayoutInflater.from(context).inflate(R.layout.new_product_more_adapter, parent, false);
        return new NewProductMoreViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final NewProductMoreViewHolder holder, final int position, boolean isItem) {
        // Set before the empty check, so a row gets its background even when there is no product
        // to show in it.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
        // With no products, the image, texts and click listener are left as they were.
        if (items == null || items.size() == 0) {
            return;
        }
        final SpuBrief spu = items.get(position);
        // The same image serves as the placeholder while loading and as the fallback when the load
        // fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8);
        Glide.with(context).load(spu.getImageUrl()).apply(options).into(holder.image);
        holder.name.setText(spu.getName());
        holder.brief.setText(spu.getBriefDescription());
        holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(spu.getPrice()));
        //商品详情
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(MainActivity.getInstance(), spu.getSpuId());
            }
        });
        // Rows fill the width and are spaced by a 10 dp bottom margin only; the other three sides
        // are 0 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 0f)
                , DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 10f));
        holder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }
}
