/*
 * Shows cart orders grouped by shop in a RecyclerView, one row per shop with its name, freight,
 * coupon label and a nested list of that shop's cart items. The nested list is fed to an
 * OrderActivityChildAdapter. The orders and coupons lists are read at the same position, so
 * coupons needs at least as many entries as orders. A tap on a row's coupon area is passed to the
 * listener given to setCouponClickListener, which has to be set before any tap because the click
 * handler calls it directly.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.cart.CartOrderList;

import java.util.List;

public class OrderActivityParentAdapter extends RecyclerView.Adapter<OrderActivityParentAdapter.MyViewHolder> {
    private List<CartOrderList> orders;

    private Context context;

    /**
     * Reassigned on every bind, so it only ever refers to the child adapter of the most recently
     * bound row.
     */
    private OrderActivityChildAdapter childAdapter;

    /**
     * Read in step with orders by position; an empty string means there is no coupon text for that
     * shop.
     */
    private List<String> coupons;

    private couponClickListener couponListener;

    public interface couponClickListener {
        void onCouponClicked(int position);
    }

    public OrderActivityParentAdapter(List<CartOrderList> orders, List<String> coupons, Context context) {
        this.orders = orders;
        this.coupons = coupons;
        this.context = context;
    }

    public void setCouponClickListener(OrderActivityParentAdapter.couponClickListener listener) {
        this.couponListener = listener;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh for the new rows to appear.
     */
    public void setOrders(List<CartOrderList> orders) {
        this.orders = orders;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_order_activity_parent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindItemView(holder, position);
    }

    public void bindItemView(final MyViewHolder holder, final int position) {
        holder.shopName.setText(orders.get(position).getShopName());

        int orderFreight = orders.get(position).getOrderFreight();
        holder.freight.setText(String.valueOf(orderFreight));

        // The entry at this position must be non-null; an empty entry is shown as a fixed
        // zero-count label.
        if (coupons.get(position).equals("")) {
            holder.couponText.setText("可使用0张");
        } else {
            holder.couponText.setText(coupons.get(position));
        }

        // Vertical scrolling is turned off in the nested list so the outer list does all the
        // scrolling and the child rows move with their shop row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        holder.childList.setLayoutManager(layoutManager);
        // Each bind builds a new child adapter over this shop's cart items.
        childAdapter = new OrderActivityChildAdapter(orders.get(position).getShoppingCartDtoList(), context);
        holder.childList.setAdapter(childAdapter);

        holder.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time rather than the bound position, so the
                // index stays correct if rows have moved since binding.
                couponListener.onCouponClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView shopName, freight, couponText;
        LinearLayout couponLayout;
        RecyclerView childList;

        public MyViewHolder(View view) {
            super(view);
            shopName = view.findViewById(R.id.text_shop_name);
            freight = view.findViewById(R.id.text_freight);
            couponText = view.findViewById(R.id.text_coupon_title);
            couponLayout = view.findViewById(R.id.linear_coupon);
            childList = view.findViewById(R.id.list_order_activity);
        }
    }
}
