/*
 * Shows SpuBrief products as cards. When the list uses a StaggeredGridLayoutManager, alternating
 * positions get two fixed heights so that the columns come out staggered. Each card carries a
 * Glide-loaded image, the name, the brief text and a price prefixed with "¥ ", and opens
 * ProductActivity on click. replaceItems swaps in a new product list and then redraws every card.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.annotation.SuppressLint;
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
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendAllSubjectAdapter extends BaseRecyclerAdapter<RecommendAllSubjectAdapter.AllSubjectViewHolder> {

    private Context context;
    private List<SpuBrief> items;
    /**
     * Pixel heights for even and odd positions, computed once in the constructor from 100 dp and
     * 150 dp.
     */
    private int evenHeight, oddHeight;

    class AllSubjectViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view as itemView, kept so that its layout params can be edited directly.
         */
        View cell;
        ImageView image;
        TextView name, brief, price;

        public AllSubjectViewHolder(View itemView) {
            super(itemView);
            cell = itemView;
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            brief = itemView.findViewById(R.id.brief);
            price = itemView.findViewById(R.id.price);
        }
    }

    public RecommendAllSubjectAdapter(Context context, List<SpuBrief> items) {
        this.context = context;
        this.items = items;
        evenHeight = DensityUtil.dip2px(context, 100);
        oddHeight = DensityUtil.dip2px(context, 150);
    }

    @Override
    public AllSubjectViewHolder getViewHolder(View view) {
        return new AllSubjectViewHolder(view);
    }

    @Override
    public AllSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_all_subject_adapter, parent, false);
        return new AllSubjectViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AllSubjectViewHolder holder, final int position, boolean isItem) {
        holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.item_view_af));
        // No empty check is made here; the item count equals items.size(), so bound positions stay
        // within the list.
        final SpuBrief spu = items.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8);
        Glide.with(context).load(spu.getImageUrl()).apply(options).into(holder.image);
        holder.name.setText(spu.getName());
        holder.brief.setText(spu.getBriefDescription());
        holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(spu.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the product screen from the adapter's own context.
                ProductActivity.start(context, spu.getSpuId());
            }
        });

        // Only staggered-grid params are changed; under any other layout manager a card keeps the
        // height its layout gives it.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Odd positions get the 150 dp height and even positions get 100 dp, so positions 0,
            // 1, 2 and 3 come out as 100, 150, 100 and 150 dp. The params object is edited in
            // place rather than replaced.
            holder.cell.getLayoutParams().height = position % 2 != 0 ? oddHeight : evenHeight;
        }
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * 替换所有商品条目
     *
     * @param items 商品集合
     */
    public void replaceItems(List<SpuBrief> items) {
        // The list currently held is cleared before the new one replaces it, so the caller's
        // original list is emptied too. Passing the very same list object keeps its contents.
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        // Redraws every position, since the whole list changed rather than a single range.
        notifyDataSetChanged();
    }

}
