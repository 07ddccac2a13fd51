/*
 * Shows recharge packages as RecyclerView rows, each with an image, a coin amount, a point value
 * and a price. onCreateViewHolder and onBindViewHolder only forward to createMyViewHolder and
 * bindViewHolder, which inflate the grid item layout and fill it from the Recharge at the row's
 * position. A tap on the price text is passed to OnItemClick with that position, with no null
 * check, so a listener must be set before any row is tapped.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.Recharge;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class RechargeCenterRvAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed to the constructor, so the caller's later changes show up after
     * a notify call.
     */
    private List<Recharge> rechargeList;
    private Context context;
    private OnItemClick itemClickListener;

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RechargeCenterRvAdapter(Context c, List<Recharge> l) {
        context = c;
        rechargeList = l;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list must not be null.
        return rechargeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because createMyViewHolder is the only place this adapter builds holders.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView mengbiText;
        TextView pointText;
        TextView priceText;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            mengbiText = (TextView) itemView.findViewById(R.id.mengbi_text);
            pointText = (TextView) itemView.findViewById(R.id.point_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
        }
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recharge_center_grid_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The same drawable shows while the image loads and stays if loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_ptr_classic)
                .error(R.mipmap.default_ptr_classic);
        Glide.with(context).load(rechargeList.get(position).getImage()).apply(options).into(holder.imageView);

        // The coin amount goes through formatCountDouble plus a coin-name suffix, while point and
        // price use formatDecimal, with the price prefixed by a yuan sign.
        holder.mengbiText.setText(ValueFormatUtil.formatCountDouble(rechargeList.get(position).getMengbi()) + "星球币");
        holder.pointText.setText(ValueFormatUtil.formatDecimal(rechargeList.get(position).getPoint()));
        holder.priceText.setText("￥" + ValueFormatUtil.formatDecimal(rechargeList.get(position).getPrice()));

        // Each bind replaces the listener, so a recycled holder reports the position it was last
        // bound to rather than an older one.
        holder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

}
