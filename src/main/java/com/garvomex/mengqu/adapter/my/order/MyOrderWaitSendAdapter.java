/*
 * Shows orders waiting to be shipped in a RecyclerView, one row per Order, with shop name, product
 * images and links to the order detail and logistics tracking screens. The steps follow the other
 * order adapters here: bindOrder fills the views and starts activities with the order read at
 * click time. Nothing in this adapter changes or removes an order.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.OrderDetailActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.view.HorizontalListView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MyOrderWaitSendAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<Order> orders;
    /**
     * Overwritten on every bind, so it refers to the adapter of the last row bound only.
     */
    private HorizontalListViewAdapter horizontalAdapter;

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the adapter.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * 构造函数
     *
     * @param orderList 数据
     */
    public MyOrderWaitSendAdapter(Context context, List<Order> orderList) {
        // The list is kept by reference, not copied.
        this.context = context;
        this.orders = orderList;
    }

    /**
     * MyVIewHolder原始用法
     */
    public MyVIewHolder createHolder(View view) {
        return new MyVIewHolder(view);
    }

    /**
     * MyVIewHolder基于XML布局用法
     */
    public MyVIewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType and isItem are ignored, so every row uses viewholder_wait_send_layout.
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_wait_send_layout, parent, false);
        return new MyVIewHolder(view);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // When the list has items, the order state is the view type. With a null or empty list it
        // falls back to the base adapter's value.
        if (orders != null && orders.size() > 0) {
            return orders.get(position).getOrderState();
        }
        return super.getAdapterItemViewType(position);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int position, boolean isItem) {
        // The cast holds because both holder factories here return MyVIewHolder.
        bindOrder((MyVIewHolder) baseViewHolder, position, isItem);
    }

    @SuppressLint("SetTextI18n")
    public void bindOrder(final MyVIewHolder holder, final int position, boolean isItem) {
        // position must be inside orders, or List.get throws.
        final Order order = orders.get(position);
        final int viewType = getAdapterItemViewType(position);

        // The GONE branch clears a banner that a reused holder may still show from an earlier
        // order.
        if (order.isWantCode()){
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.sendNameTv.setText(order.getUseename()+"的心愿礼物");
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        //商品ADAPTER
        horizontalAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
        holder.commodityList.setAdapter(horizontalAdapter);
        holder.shopNameTv.setText(order.getShopName());
        String strStyle = "";
        // Each option name is followed by three spaces. For example, Blue and M give "Blue   M
        // ".
        for (int i = 0; i < order.getStyle().size(); i++) {
            strStyle += order.getStyle().get(i).getOptionName() + "   ";
        }
        // A single image gets a 350 px list and visible name and style text. Several images get
        // 350 px each, so 2 images give 700 px, and the text is hidden. Zero images give width 0.
        if (order.getSkuImageUrlList().size() == 1) {
            int imageWidth = 350;
            ViewGroup.LayoutParams params = holder.commodityList.getLayoutParams();
            params.width = imageWidth;
            holder.commodityList.setLayoutParams(params);
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.descTv.setVisibility(View.VISIBLE);
            holder.nameTv.setText(order.getSpuName());
            holder.descTv.setText(strStyle);
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int imageWidth = 350;
            ViewGroup.LayoutParams params = holder.commodityList.getLayoutParams();
            params.width = imageWidth * (order.getSkuImageUrlList().size());
            holder.commodityList.setLayoutParams(params);
            holder.nameTv.setVisibility(View.GONE);
            holder.descTv.setVisibility(View.GONE);
        }
        //设置水平listview每一项的点击事件
        holder.commodityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The state goes out as a String extra, so state 1 becomes "1".
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //查看详情
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //查看物流详情
        holder.logisticsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //设置灰色背景 上部
        holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.color_line_bg));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemview) {
        return createHolder(itemview);
    }

    @Override
    public int getAdapterItemCount() {
        // The orders list must be non-null here.
        return orders.size();
    }

    /**
     * The shop, list, logistics and layout views use send_-prefixed ids, while the name,
     * description and banner views share ids with the other order layouts.
     */
    class MyVIewHolder extends RecyclerView.ViewHolder {

        TextView shopNameTv, logisticsTv, nameTv, descTv, sendNameTv;
        LinearLayout topLayout;
        HorizontalListView commodityList;
        LinearLayout lineLayout, orderLayout;

        MyVIewHolder(View v) {
            super(v);
            shopNameTv = (TextView) v.findViewById(R.id.send_shop_name);
            commodityList = (HorizontalListView) v.findViewById(R.id.send_commodity_list);
            logisticsTv = (TextView) v.findViewById(R.id.send_order_logistics);
            lineLayout = (LinearLayout) v.findViewById(R.id.send_layout_line1);
            orderLayout = (LinearLayout) v.findViewById(R.id.send_recent_order_layout);
            nameTv = (TextView) v.findViewById(R.id.name_tv);
            descTv = (TextView) v.findViewById(R.id.product_desc_tv);
            sendNameTv = (TextView) v.findViewById(R.id.send_name_tv);
            topLayout = (LinearLayout) v.findViewById(R.id.layout_top);
        }
    }
}
