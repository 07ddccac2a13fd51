/*
 * Shows orders waiting for a review, one card per order. Each card has a horizontal strip of
 * product images, the shop name and an optional wish-gift line. When an order has exactly one
 * image, the card also shows its product name and options. The view type of each row is its order
 * state. Tapping the images or the detail area opens the order's details; two buttons open the
 * review screen and logistics tracking. Each click handler looks up the order at the holder's
 * current position when it fires.
 */
package com.garvomex.mengqu.adapter.my.order;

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
import com.garvomex.mengqu.activity.my.order.EvaluateProductActivity;
import com.garvomex.mengqu.activity.my.order.OrderDetailActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.view.HorizontalListView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MyOrderWaitCommentAdapter extends BaseRecyclerAdapter {

    private List<Order> orders;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindHolder((MyViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return createHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    public MyViewHolder createHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_wait_comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // With a null or empty list, the base adapter's type is used. Otherwise the order state
        // number is the view type, so each distinct state is a separate type for recycling.
        if (orders == null || orders.size() <= 0) {
            return super.getAdapterItemViewType(position);
        } else {
            return orders.get(position).getOrderState();
        }
    }

    /**
     * One field shared by every row and replaced on each bind. It always refers to the most
     * recently bound row's image adapter.
     */
    private HorizontalListViewAdapter imageAdapter;

    public void bindHolder(final MyViewHolder holder, final int position, boolean isItem) {
        final Order order = orders.get(position);
        int state = getAdapterItemViewType(position);
        // A wish order shows a line of the form "name的心愿礼物"; other orders hide that line, so a
        // recycled card does not keep it.
        if (order.isWantCode()) {
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.giftText.setText(order.getUseename() + "的心愿礼物");
        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }
        imageAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
        holder.imageList.setAdapter(imageAdapter);
        holder.shopNameView.setText(order.getShopName());
        String style = "";
        // Joins option names, each followed by three spaces; for example, "Red" and "XL" become
        // "Red   XL   ".
        for (int i = 0; i < order.getStyle().size(); i++)
            style = style + (order.getStyle().get(i)).getOptionName() + "   ";
        // With one image, the strip is 350 px wide and the product name and options are shown.
        // With more images, the width is 350 px per image, for example 3 images make 1050 px, and
        // name and options are hidden. LayoutParams width is in pixels, so these are not dp.
        if (order.getSkuImageUrlList().size() == 1) {
            ViewGroup.LayoutParams params = holder.imageList.getLayoutParams();
            params.width = 350;
            holder.imageList.setLayoutParams(params);
            holder.spuNameView.setVisibility(View.VISIBLE);
            holder.styleView.setVisibility(View.VISIBLE);
            holder.spuNameView.setText(order.getSpuName());
            holder.styleView.setText(style);
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = holder.imageList.getLayoutParams();
            params.width = order.getSkuImageUrlList().size() * 350;
            holder.imageList.setLayoutParams(params);
            holder.spuNameView.setVisibility(View.GONE);
            holder.styleView.setVisibility(View.GONE);
        }
        // 使用商品的点击事件
        holder.imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent productIntent = new Intent(context, OrderDetailActivity.class);
                // The order state is passed as a String, not an int, together with the order id.
                productIntent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                productIntent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(productIntent);
            }
        });
        // 订单详情点击
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same details screen with the same extras as tapping an image.
                Intent productIntent = new Intent(context, OrderDetailActivity.class);
                productIntent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                productIntent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(productIntent);
            }
        });
        // 评论点击
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the order id is passed to the review screen.
                Intent productIntent = new Intent(context, EvaluateProductActivity.class);
                productIntent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(productIntent);
            }
        });
        // 物流点击
        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                // Only the order id is passed to the logistics tracking screen.
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        // The gray background is set on every bind, so every card looks the same whatever its
        // state.
        holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e7e7e7));
    }

    public void setOrders(List<Order> orders) {
        // Only swaps the reference. A refresh must be requested separately, and the new list must
        // be non-null before the next count.
        this.orders = orders;
    }

    public MyOrderWaitCommentAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null here, since its size is read directly.
        return orders.size();
    }

    /**
     * Caches every view a card needs, so bindHolder and its click handlers reach them without
     * searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameView;
        HorizontalListView imageList;
        TextView evaluateButton;
        TextView logisticsButton;
        LinearLayout containerLayout;
        LinearLayout detailLayout;
        TextView spuNameView;
        TextView styleView;
        TextView giftText;
        LinearLayout giftLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            shopNameView = (TextView) itemView.findViewById(R.id.order_content_title);
            imageList = (HorizontalListView) itemView.findViewById(R.id.image_list);
            evaluateButton = (TextView) itemView.findViewById(R.id.evaluate);
            logisticsButton = (TextView) itemView.findViewById(R.id.logistics_information);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.order_container);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.detail_layout);
            spuNameView = (TextView) itemView.findViewById(R.id.spu_name);
            styleView = (TextView) itemView.findViewById(R.id.spu_style);
            giftText = (TextView) itemView.findViewById(R.id.wish_name);
            giftLayout = (LinearLayout) itemView.findViewById(R.id.wish_layout);
        }
    }

}
