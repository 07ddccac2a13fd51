/*
 * Shows the user's collected products as cards in an XRefreshView-based RecyclerView list. Each
 * card loads its image with Glide and shows the name, description and formatted price. Rows are
 * built from one layout and bound by position from the briefs list. Taps go out through an
 * item-click listener. When the list uses a staggered grid, odd and even rows get different card
 * heights, so the two columns do not line up row by row.
 */
package com.garvomex.mengqu.adapter.my.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的收藏页面使用瀑布流
 */
public class MyCollectXRefreshViewAdapter extends BaseRecyclerAdapter<MyCollectXRefreshViewAdapter.MyVIewHolder> {

    private Context context;

    private List<SpuBrief> briefs;

    /**
     * The click handler calls this on every card tap, so it must be set before the first tap.
     */
    private onItemClickListener itemClickListener;

    /**
     * 偶数项图片高度
     */
    private int evenItemHeight;
    /**
     * 奇数项图片高度
     */
    private int oddItemHeight;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * DensityUtil.dip2px converts both heights once, from 100 and 150, and every bind reuses them.
     */
    public MyCollectXRefreshViewAdapter(Context context, List<SpuBrief> briefs) {
        this.context = context;
        this.briefs = briefs;
        evenItemHeight = DensityUtil.dip2px(context, 100);
        oddItemHeight = DensityUtil.dip2px(context, 150);
    }

    @Override
    public MyVIewHolder getViewHolder(View itemView) {
        return new MyVIewHolder(itemView);
    }

    @Override
    public MyVIewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_collect_spu_item, parent, false);
        return new MyVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyVIewHolder holder, int position, boolean isItem) {
        // Position indexes straight into briefs, so the list must not shrink without the adapter
        // being told.
        final SpuBrief brief = briefs.get(position);

        // The empty_photo drawable shows while the image loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.empty_photo)
                .error(R.drawable.empty_photo);
        Glide.with(context)
                .load(brief.getImageUrl())
                .apply(options)
                .into((holder.image));


        holder.nameText.setText(brief.getName());
        holder.descriptionText.setText(brief.getBriefDescription());
        holder.priceText.setText(ValueFormatUtil.formatDecimal(brief.getPrice()));

        // Each bind replaces the previous listener. The position sent out is read from
        // holder.getAdapterPosition() at click time, not the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        // The height rule runs only when the item's layout params come from a
        // StaggeredGridLayoutManager; under any other layout manager the card keeps its layout
        // height. For example, position 3 is odd and gets oddItemHeight (from 150), and position 4
        // is even and gets evenItemHeight (from 100), so cards alternate in height.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams ) {
            if(position % 2 != 0)
            holder.cardView.getLayoutParams().height = oddItemHeight;
            else
                holder.cardView.getLayoutParams().height = evenItemHeight;
        }


    }

    @Override
    public int getAdapterItemCount() {
        // The count follows whatever list briefs points to now, so it changes after setBriefs.
        return briefs.size();
    }

    public class MyVIewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView descriptionText;
        TextView priceText;

        /**
         * This is the item view itself, so the height set during binding applies to the whole row.
         */
        public View cardView;

        public MyVIewHolder(View itemView) {
            super(itemView);
            cardView = itemView;

            image = itemView.findViewById(R.id.my_collect_adapter_spu_item_image);
            nameText = itemView.findViewById(R.id.my_collect_adapter_spu_item_product_name_text);
            descriptionText = itemView.findViewById(R.id.my_collect_adapter_spu_item_description_text);
            priceText = itemView.findViewById(R.id.my_collect_adapter_spu_item_price_text);
        }
    }

    /**
     * Only the list reference is replaced; nothing here notifies the RecyclerView, so rows change
     * once the adapter is told its data changed.
     */
    public void setBriefs(List<SpuBrief> briefs) {
        this.briefs = briefs;
    }
}
