/*
 * Shows product search results from a list of SpuBrief, each row with an image, a name, a
 * yen-prefixed price and a labelled sales count. Rows are inflated from social_product_result_item
 * or wrapped from an existing view, and bindItem fills them by position. Unlike the other result
 * adapters, a click does not pass the SpuBrief. It builds a SearchItem from the product's id and
 * name with type 1 and passes that to the listener set through setClickListener.
 */
package com.garvomex.mengqu.adapter.social.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.search.SearchItem;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchProductResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Stored by reference; it must be non-null because getAdapterItemCount calls size() on it
     * directly.
     */
    private List<SpuBrief> products;

    /**
     * Optional; rows bound while it is null get no click handler.
     */
    private OnSearchProductItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because both factories in this class return
        // SearchProductResultViewHolder.
        bindItem((SearchProductResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps an existing view without inflating, in the same holder type bindItem casts to.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnSearchProductItemClickListener {
        /**
         * Receives a SearchItem assembled from the product rather than the SpuBrief itself.
         */
        public void onItemClick(SearchItem searchItem);
    }

    class SearchProductResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView image;
        TextView nameView;
        TextView priceView;
        TextView salesView;

        SearchProductResultViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.social_product_result_item_root);
            image = itemView.findViewById(R.id.social_product_result_item_image);
            nameView = itemView.findViewById(R.id.social_product_result_item_name);
            priceView = itemView.findViewById(R.id.social_product_result_item_price);
            salesView = itemView.findViewById(R.id.social_product_result_item_sales);
        }
    }

    public SearchProductResultAdapter(Context context, List<SpuBrief> products) {
        this.context = context;
        this.products = products;
    }

    public SearchProductResultViewHolder wrapView(View itemView) {
        return new SearchProductResultViewHolder(itemView);
    }


    public SearchProductResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        // attachToRoot is false; the RecyclerView attaches the row.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.social_product_result_item, parent, false);

        return new SearchProductResultViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SearchProductResultViewHolder holder, int position, boolean isItem) {

        // A null or empty list leaves the row unchanged.
        if (products == null || products.size() == 0) {
            return;
        }

        final SpuBrief spuBrief = products.get(position);

        // Declared final so the click handler below can capture the id and name after bindItem
        // returns.
        final String spuId = spuBrief.getSpuId();
        final String name = spuBrief.getName();
        final String image = spuBrief.getImageUrl();
        final double price = spuBrief.getPrice();
        final int sales = spuBrief.getSaleCount();

        // The same placeholder image shows during loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        Glide.with(context)
                .load(image)
                .apply(requestOptions)
                .into(holder.image);

        holder.nameView.setText(name);

        // The price text is the yen sign joined directly to ValueFormatUtil.formatDecimal's
        // output, with no space, unlike SearchSpuResultAdapter, which inserts one.
        holder.priceView.setText("¥" + ValueFormatUtil.formatDecimal(price));

        // The sales count follows a fixed label; for example, 30 sales shows the label then 30.
        holder.salesView.setText("销售量：" + sales);

        // A handler is attached only if a listener is registered when the row is bound.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new SearchItem is built on each click. Its id is the spuId, its value is
                    // the product name and its type is 1; nothing else from the SpuBrief is passed
                    // on.
                    final SearchItem searchItem = new SearchItem();
                    searchItem.setId(spuId);
                    searchItem.setValue(name);
                    searchItem.setType(1);

                    clickListener.onItemClick(searchItem);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // One row per product, with no cap.
        return products.size();
    }

    public void setClickListener(OnSearchProductItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
