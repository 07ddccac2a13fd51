/*
 * Shows products as cards with a picture, name, formatted price and page-view count. When a click
 * listener is registered, tapping a card wraps the product's id and name in a SearchItem of type 1
 * and hands it to onPopularProductClick. The listener is checked as each row is bound, so
 * setItemClickListener must be called before rows bind for their taps to be reported.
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

public class PopularProductAdapter extends BaseRecyclerAdapter<PopularProductAdapter.PopularProductViewHolder> {

    private Context context;
    private List<SpuBrief> products;

    /**
     * Stays null until setItemClickListener is called; while it is null, rows bind without a click
     * handler.
     */
    private OnPopularProductItemClickListener itemClickListener;

    public PopularProductAdapter(Context context, List<SpuBrief> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getAdapterItemCount() {
        return products.size();
    }

    @Override
    public PopularProductViewHolder getViewHolder(View view) {
        return new PopularProductViewHolder(view);
    }

    @Override
    public PopularProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_find_vertical_item, parent, false);
        return new PopularProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PopularProductViewHolder holder, int position, boolean isItem) {
        if (products == null || products.size() == 0) {
            return;
        }

        SpuBrief item = products.get(position);
        // The id and name are copied into final locals because the anonymous click listener
        // captures them.
        final String spuId = item.getSpuId();
        final String name = item.getName();
        String imageUrl = item.getImageUrl();
        double price = item.getPrice();
        int pageViews = item.getPageViews();

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder_normal)
                .error(R.mipmap.placeholder_normal);
        // Loads the product picture with the normal-size placeholder, which is also shown when
        // loading fails.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(holder.image);
        holder.title.setText(name);
        // The price goes through ValueFormatUtil.formatDecimal and gets a yuan sign and a space in
        // front.
        holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(price));
        // The view named sales shows the page-view count, after a Chinese "page views" label.
        holder.sales.setText("浏览量：" + pageViews);

        if (itemClickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new SearchItem is built on each tap from the captured id and name, with
                    // its type set to 1.
                    SearchItem item = new SearchItem();
                    item.setId(spuId);
                    item.setValue(name);
                    item.setType(1);
                    itemClickListener.onPopularProductClick(item);
                }
            });
        }
    }

    /**
     * container_4 takes the click; the other views receive the image, name, price and page views.
     */
    class PopularProductViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView image;
        TextView title;
        TextView price;
        TextView sales;

        PopularProductViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.container_4);
            this.image = (ImageView) itemView.findViewById(R.id.image_2);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.sales = (TextView) itemView.findViewById(R.id.sales);
        }
    }

    public interface OnPopularProductItemClickListener {
        void onPopularProductClick(SearchItem searchItem);
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setItemClickListener(OnPopularProductItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
