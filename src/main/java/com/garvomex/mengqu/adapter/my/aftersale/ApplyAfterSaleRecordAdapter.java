/*
 * Lists the user's after-sale records, each with its order number, request time, product image,
 * name, chosen style options, count and a Chinese label for its state. It extends xrefreshview's
 * BaseRecyclerAdapter, and setRecords only swaps the list, so the caller must notify the adapter
 * to redraw. Tapping a row opens ApplyAfterSaleProgressActivity with the record's id and state as
 * intent extras.
 */
package com.garvomex.mengqu.adapter.my.aftersale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.aftersale.ApplyAfterSaleProgressActivity;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleRecord;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ApplyAfterSaleRecordAdapter
        extends BaseRecyclerAdapter<ApplyAfterSaleRecordAdapter.MyViewHolder> {

    private Context context;
    private List<ApplyAfterSaleRecord> records;

    public ApplyAfterSaleRecordAdapter(Context context, List<ApplyAfterSaleRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * getAdapterItemCount reads this field directly, so the count the view sees changes the moment
     * the list is replaced.
     */
    public void setRecords(List<ApplyAfterSaleRecord> records) {
        this.records = records;
    }

    @Override
    public MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_applyaftersalerecord, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position, boolean isItem) {
        holder.containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        final ApplyAfterSaleRecord record = records.get(position);
        RequestOptions options = new RequestOptions();
        // No centerCrop is applied here, unlike the child adapter, so the image keeps the view's
        // own scale type.
        options.placeholder(R.mipmap.user_moment_adapter_a9).error(R.mipmap.user_moment_adapter_a9);
        Glide.with(context).load(record.getImageUrl()).apply(options).into(holder.productImageView);
        holder.orderNumberView.setText(record.getOrderNumber());
        // The record time is treated as seconds since the epoch and scaled to milliseconds for
        // Date; the long literal makes the product a long, so 1,500,000,000 s becomes
        // 1,500,000,000,000 ms without int overflow.
        long time = record.getTime() * 1000L;
        // A new formatter is made per bind, with three spaces between date and time; no time zone
        // is set, so the device's default zone is used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.CHINA);
        holder.timeView.setText(format.format(new Date(time)));
        holder.spuNameView.setText(record.getSpuName());
        // Each option name is followed by two spaces, so the text ends with trailing spaces. An
        // empty style list shows empty text.
        String data = "";
        for (int index = 0; index < record.getSkuStyle().size(); index++)
            data += record.getSkuStyle().get(index).getOptionName() + "  ";
        holder.skuStyleView.setText(data);
        // Shown as, for example, "x2" for a count of 2.
        holder.countView.setText("x" + String.valueOf(record.getCount()));
        // A state outside 0 to 6 matches no case and leaves whatever text the view already had.
        switch (record.getRecordState()) {
            case 0: // 待受理
                holder.stateView.setText("待受理");
                break;
            case 1: // 未通过
                holder.stateView.setText("未通过");
                break;
            case 2: // 待退货
                holder.stateView.setText("待退货");
                break;
            case 3: // 退货中
                holder.stateView.setText("退货中");
                break;
            case 4: // 已退款
                holder.stateView.setText("已退款");
                break;
            case 5: // 已取消
                holder.stateView.setText("已取消");
                break;
            case 6: // 直接退款
                holder.stateView.setText("直接退款");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyAfterSaleProgressActivity.class);
                // The record is final so the listener can read it at tap time; the screen it opens
                // has to read the extras by these same keys.
                intent.putExtra("recordId", record.getRecordId());
                intent.putExtra("recordState", record.getRecordState());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        // Reads the current list on each call, so it follows setRecords.
        return records.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        // 主容器
        LinearLayout containerLayout;
        // 第一级目录
        TextView orderNumberView;
        TextView timeView;
        // 第二级目录
        ImageView productImageView;
        TextView spuNameView;
        TextView skuStyleView;
        TextView countView;
        TextView stateView;

        public MyViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.item_ar_applyaftersalerecord_layout);
            orderNumberView = view.findViewById(R.id.item_ar_applyaftersalerecord_ordernumber_tv);
            timeView = view.findViewById(R.id.item_ar_applyaftersalerecord_time_view);
            productImageView = view.findViewById(R.id.item_ar_applyaftersalerecord_iv);
            spuNameView = view.findViewById(R.id.item_ar_applyaftersalerecord_spuname_tv);
            skuStyleView = view.findViewById(R.id.item_ar_applyaftersalerecord_skustyle_tv);
            countView = view.findViewById(R.id.item_ar_applyaftersalerecord_count_view);
            stateView = view.findViewById(R.id.item_ar_applyaftersalerecord_state_view);
        }
    }
}
