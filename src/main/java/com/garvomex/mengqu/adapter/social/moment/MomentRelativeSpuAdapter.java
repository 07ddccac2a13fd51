/*
 * Lists related products with an image, a name, a price and a divider on the first row, and
 * tapping a row opens its product page. In display mode 1 a select icon is shown, and tapping it
 * reports the row's position to the listener. The owner is expected to pass that position to
 * removeItem, which edits the shared list and notifies the RecyclerView so the following rows
 * rebind with their new positions.
 */
package com.garvomex.mengqu.adapter.social.moment;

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
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentRelativeSpuAdapter extends BaseRecyclerAdapter {
    private List<SpuBrief> spus;
    private Context context;
    /**
     * Only the value 1 changes behaviour, by turning on the select icon and its tap reporting.
     */
    private  int displayMode;

    /**
     * Must be set before rows bind for the select icon to report taps.
     */
    private OnItemClickListener itemClickListener;

    public MomentRelativeSpuAdapter(Context context, List<SpuBrief> spus, int displayMode){
        super();
        this.context = context;
        this.spus = spus;
        this.displayMode = displayMode;
    }

    @Override
    public MomentRelativeSpuViewModel getViewHolder(View view) {
        return new MomentRelativeSpuViewModel(view);
    }

    @Override
    public MomentRelativeSpuViewModel onCreateViewHolder(ViewGroup parent, int viewType, boolean pullToLoad) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_relative_spu_adapter, parent, false);
        return new MomentRelativeSpuViewModel(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean pullToLoad) {

        if(spus == null || spus.size() == 0){
            return;
        }

        MomentRelativeSpuViewModel viewModel = (MomentRelativeSpuViewModel)holder;
        // The position is captured at bind time, and it stays correct after a removal only because
        // removeItem makes the later rows rebind.
        final int displayPosition = viewModel.getAdapterPosition();

        final SpuBrief spu = spus.get(position);

        viewModel.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.small_subject_product_fragment_a8).error(R.mipmap.small_subject_product_fragment_a8);
        Glide.with(context).load(spu.getImageUrl()).apply(options).into(viewModel.image);

        viewModel.name.setText(spu.getName());
        // The price is prefixed with the yuan sign and formatted by the shared decimal formatter.
        viewModel.price.setText("¥ " + ValueFormatUtil.formatDecimal(spu.getPrice()));

        viewModel.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.start(context, spu.getSpuId());
            }
        });

        // mode 1: show the select icon and report its clicks
        if(displayMode == 1){
            viewModel.selectIcon.setVisibility(View.VISIBLE);

            if(itemClickListener != null){
                viewModel.selectIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onDeleteClick(displayPosition);
                    }
                });
            }
        }

        // Holders are recycled, so the divider is set both ways on each bind, and only the first
        // row shows it.
        if(position == 0){
            viewModel.divider.setVisibility(View.VISIBLE);
        }else{
            viewModel.divider.setVisibility(View.GONE);
        }
    }


    /**
     * Removes from the same list the adapter reads, so the caller's list shrinks too. For example,
     * removing index 2 reports one item gone, then marks everything from index 2 to the base
     * adapter's item count as changed. The rows that shifted up rebind and capture their new
     * positions for the next delete tap.
     */
    public void removeItem(int displayPosition) {
        spus.remove(displayPosition);
        notifyItemRemoved(displayPosition);//移除该项元素
        notifyItemRangeChanged(displayPosition, getItemCount() - displayPosition);
    }

    @Override
    public int getAdapterItemCount() {
        return spus.size();
    }

    /**
     * A ViewHolder, despite its name, that caches the views of one product row.
     */
    class MomentRelativeSpuViewModel extends RecyclerView.ViewHolder {

        RelativeLayout container;

        View divider;

        ImageView image;

        TextView name;

        TextView price;

        ImageView selectIcon;

        MomentRelativeSpuViewModel(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.relative_container);
            divider = itemView.findViewById(R.id.view_divider);
            image = (ImageView) itemView.findViewById(R.id.image_product);
            name = (TextView) itemView.findViewById(R.id.text_name);
            price = (TextView) itemView.findViewById(R.id.text_price);
            selectIcon = (ImageView) itemView.findViewById(R.id.image_select);
        }
    }

    /**
     * Receives the adapter position of the row whose select icon was tapped.
     */
    public interface OnItemClickListener {
        void onDeleteClick(int displayPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
