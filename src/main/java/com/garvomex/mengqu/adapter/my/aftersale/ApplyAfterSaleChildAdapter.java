/*
 * Lists the items of one order that can be sent for after-sale service, each with its image,
 * product name, style and the maximum count that may be refunded. A row's button opens
 * SubmitApplyAfterSaleActivity with that item's bean in a Bundle, and a tap anywhere else on the
 * row opens the product page for its spu id. ApplyAfterSaleParentAdapter creates one of these for
 * each order row and hands it that order's item list.
 */
package com.garvomex.mengqu.adapter.my.aftersale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.my.aftersale.SubmitApplyAfterSaleActivity;
import com.garvomex.mengqu.model.aftersale.ApplyCustomServiceChildBean;

import java.io.Serializable;
import java.util.List;

public class ApplyAfterSaleChildAdapter extends RecyclerView.Adapter<ApplyAfterSaleChildAdapter.MyViewHolder> {

    private Context context;
    private List<ApplyCustomServiceChildBean> beans;

    public ApplyAfterSaleChildAdapter(Context context, List<ApplyCustomServiceChildBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_rv0, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ApplyCustomServiceChildBean bean = beans.get(position);
        // Center-crop, with the same mipmap as placeholder and error image, so the row shows that
        // image while loading and when the load fails.
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.mipmap.user_moment_adapter_a9).error(R.mipmap.user_moment_adapter_a9);
        Glide.with(context).load(bean.getSkuImageUrl()).apply(options).into(holder.imageView);
        holder.spuNameView.setText(bean.getSpuName());
        holder.skuStyleView.setText(bean.getSkuStyle());
        // Shows, for example, "x3" for a maximum refund count of 3.
        holder.countView.setText("x" + String.valueOf(bean.getMaxRefundSkuCount()));
        holder.submitAfterSaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubmitApplyAfterSaleActivity.class);
                Bundle bundle = new Bundle();
                // getAdapterPosition is read at tap time, so the bean matches the row's current
                // place even after the list shifts; the bean must implement Serializable, or the
                // cast throws ClassCastException.
                bundle.putSerializable("childBean", (Serializable) beans.get(holder.getAdapterPosition()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tap-time position lookup as the button, here passing the item's spu id to
                // ProductActivity.start.
                ProductActivity.start(context, beans.get(holder.getAdapterPosition()).getSpuId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView spuNameView;
        TextView skuStyleView;
        TextView countView;
        TextView submitAfterSaleButton;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_product_rv0_iv);
            spuNameView = view.findViewById(R.id.item_product_rv0_tv0);
            skuStyleView = view.findViewById(R.id.item_product_rv0_tv1);
            countView = view.findViewById(R.id.item_product_rv0_tv2);
            submitAfterSaleButton = view.findViewById(R.id.item_product_rv0_btn);
        }
    }
}
