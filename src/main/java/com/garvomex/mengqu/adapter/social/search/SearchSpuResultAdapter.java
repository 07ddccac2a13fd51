/*
 * Shows SPU search results, one row per SpuBrief with an image, a name and a yen-prefixed price,
 * on a white background. Only the first row shows a badge. Rows are inflated from
 * product_result_item or wrapped from an existing view, and bindItem fills them by position. A
 * click passes the row's SpuBrief directly to the OnItemClickListener set through
 * setClickListener.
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
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SearchSpuResultAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Stored by reference; it must be non-null because getAdapterItemCount calls size() on it
     * directly.
     */
    private List<SpuBrief> spus;

    /**
     * Optional; rows bound while it is null get no click handler.
     */
    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because both factories here create this class's own
        // SearchProductResultViewHolder, an inner class separate from the like-named one in
        // SearchProductResultAdapter.
        bindItem((SearchProductResultViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemChild) {
        // Wraps a view built elsewhere in the holder type bindItem expects, without inflating.
        return wrapView(itemChild);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateItemView(parent, viewType, isItem);
    }

    public interface OnItemClickListener {
        public void onItemClick(SpuBrief spuBrief);
    }

    /**
     * Its view ids come from product_result_item, not from the social product layout.
     */
    class SearchProductResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        View badge;
        ImageView image;
        TextView nameView;
        TextView priceView;

        SearchProductResultViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.product_item_root);
            badge = itemView.findViewById(R.id.product_item_badge);
            image = itemView.findViewById(R.id.product_item_image);
            nameView = itemView.findViewById(R.id.product_item_name);
            priceView = itemView.findViewById(R.id.product_item_price);
        }
    }

    public SearchSpuResultAdapter(Context context, List<SpuBrief> spus) {
        this.context = context;
        this.spus = spus;
    }

    public SearchProductResultViewHolder wrapView(View itemView) {
        return new SearchProductResultViewHolder(itemView);
    }

    public SearchProductResultViewHolder inflateItemView(ViewGroup parent, int viewType, boolean isItem) {

        // attachToRoot is false so the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.product_result_item, parent, false);

        return new SearchProductResultViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(SearchProductResultViewHolder holder, int position, boolean isItem) {

        // A null or empty list binds nothing, so the row keeps its previous state.
        if (spus == null || spus.size() == 0) {
            return;
        }

        // style
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        final SpuBrief spuBrief = spus.get(position);

        // The same placeholder is used while loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        Glide.with(context)
                .load(spuBrief.getImageUrl())
                .apply(requestOptions)
                .into(holder.image);

        holder.nameView.setText(spuBrief.getName());
        // A space separates the yen sign from the formatted price here.
        holder.priceView.setText("¥ " + ValueFormatUtil.formatDecimal(spuBrief.getPrice()));

        // Both branches are needed. A holder that showed position 0 can be recycled for a later
        // row, and without the GONE branch the badge would stay visible there. For example, the
        // row at position 0 shows the badge and the row at position 7 hides it.
        if (position == 0) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // The handler is attached only when a listener is registered at bind time. It captures
        // this row's SpuBrief instead of looking up the position on click.
        if (clickListener != null) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(spuBrief);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // One row per SPU, with no cap.
        return spus.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
