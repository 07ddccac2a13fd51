/*
 * Shows after-sale candidates grouped by order: each row holds an order number and a nested
 * vertical list of that order's items, drawn by ApplyAfterSaleChildAdapter. It extends
 * xrefreshview's BaseRecyclerAdapter, so it supplies getViewHolder, the three-argument create and
 * bind methods and getAdapterItemCount in place of the plain RecyclerView ones.
 */
package com.garvomex.mengqu.adapter.my.aftersale;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceParentBean;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ApplyAfterSaleParentAdapter extends BaseRecyclerAdapter<ApplyAfterSaleParentAdapter.MyVIewHolder> {

    private Context context;
    private List<ApplyCustomServiceParentBean> beans;

    public ApplyAfterSaleParentAdapter(Context context, List<ApplyCustomServiceParentBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public MyVIewHolder getViewHolder(View itemView) {
        return new MyVIewHolder(itemView);
    }

    @Override
    public MyVIewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyVIewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyVIewHolder holder, final int position, boolean isItem) {
        ApplyCustomServiceParentBean bean = beans.get(position);
        // Converted with String.valueOf so a numeric order number is shown as text rather than
        // being taken as a string resource id.
        holder.orderNumberView.setText(String.valueOf(bean.getOrderNumber()));

        // A new layout manager and child adapter are made on every bind, so a recycled row drops
        // the previous order's items and shows only this order's list.
        holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.childRecyclerView.setAdapter(new ApplyAfterSaleChildAdapter(context, beans.get(position).getOrderItemBeansList()));
        holder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public int getAdapterItemCount() {
        // One row per order; the items inside an order do not add to this count.
        return beans.size();
    }

    public class MyVIewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        TextView orderNumberView;
        RecyclerView childRecyclerView;

        public MyVIewHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.item_product_rv_layout);
            orderNumberView = view.findViewById(R.id.item_product_rv_tv);
            childRecyclerView = view.findViewById(R.id.item_product_rv_child);
        }
    }
}
