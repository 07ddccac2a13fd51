/*
 * Draws an after-sale request's progress as a list of steps, where each ApplyAfterSaleProgressSame
 * entry's state picks a step layout and the bind branch that fills it. Every step shows its accept
 * time and station text, and some steps also read the shared ApplyAfterSaleProgress object for the
 * shop's receiving details, the shipper name and logistics code, or the refund price. In state 2
 * the user types a contact name and phone and taps submit, which sends them with the service
 * record id through LeanCloudApi, passing the hosting ApplyAfterSaleProgressActivity. The setters
 * only swap the stored references, so the caller must notify the adapter afterwards for the screen
 * to change.
 */
package com.garvomex.mengqu.adapter.my.aftersale;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.aftersale.ApplyAfterSaleProgressActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgress;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgressSame;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class ApplyAfterSaleProgressAdapter extends RecyclerView.Adapter<ApplyAfterSaleProgressAdapter.MyViewHolder> {

    private Context context;
    private List<ApplyAfterSaleProgressSame> progressItems;
    /**
     * Shared by every row that shows shop or price details; it must be non-null before any row of
     * state 2, 3, 4 or 6 is bound.
     */
    private ApplyAfterSaleProgress progress;

    public ApplyAfterSaleProgressAdapter(Context context, List<ApplyAfterSaleProgressSame> progressItems, ApplyAfterSaleProgress progress) {
        this.context = context;
        this.progressItems = progressItems;
        this.progress = progress;
    }

    /**
     * Replaces the reference only; rows already on screen keep the old values until they are bound
     * again.
     */
    public void setProgress(ApplyAfterSaleProgress progress) {
        this.progress = progress;
    }

    /**
     * As with setProgress, the item count and view types follow the new list only once the caller
     * notifies the adapter.
     */
    public void setProgressItems(List<ApplyAfterSaleProgressSame> progressItems) {
        this.progressItems = progressItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A state outside 0 to 6 matches no case and leaves view null, which
        // RecyclerView.ViewHolder rejects with an exception, so every entry's state must lie in
        // that range.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step0, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step1, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step2, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step3, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step4, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step5, parent, false);
                break;
            case 6:
                // State 6 reuses the step-4 layout, which is why its bind branch below fills the
                // same step-4 views.
                view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_step4, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ApplyAfterSaleProgressSame same = progressItems.get(position);
        // Reading the type again here keeps each bind branch in step with the layout chosen in
        // onCreateViewHolder for the same position.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            holder.step0Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
        } else if (viewType == 1) {
            holder.step1Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
        } else if (viewType == 2) {
            // The cast requires the adapter to have been built with an Activity as its context;
            // any other Context throws ClassCastException here.
            TouchUtil.bind(holder.step2Layout, (Activity) context);
            holder.step2Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
            holder.receiverNameView.setText(progress.getShopReceiverName());
            holder.receiverPhoneView.setText(progress.getShopReceiverPhone());
            holder.receiverAddressView.setText(progress.getShopReceiverAddress());

            /*
             * 提交联系方式
             */
            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The inputs are read when the button is tapped and sent exactly as typed,
                    // empty strings included.
                    String contactName = holder.contactNameInput.getText().toString();
                    String contactPhone = holder.contactPhoneInput.getText().toString();
                    // The context must be an ApplyAfterSaleProgressActivity, or this cast throws
                    // ClassCastException when the button is tapped.
                    LeanCloudApi.submitAfterSaleProgressShipperInfo(progress.getServiceRecordId(), contactName, contactPhone, (ApplyAfterSaleProgressActivity) context);
                }
            });

        } else if (viewType == 3) {
            holder.step3Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
            // Step 3 repeats the shop's receiving details shown in step 2 and adds the shipper
            // name and logistics code from the same progress object.
            holder.receiverNameView.setText(progress.getShopReceiverName());
            holder.receiverPhoneView.setText(progress.getShopReceiverPhone());
            holder.receiverAddressView.setText(progress.getShopReceiverAddress());
            holder.shipperNameView.setText(progress.getShipperName());
            holder.logisticsCodeView.setText(progress.getLogisticsCode());
        } else if (viewType == 4) {
            holder.step4Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
            // The price comes from the shared progress object, not from the row's entry, so every
            // state-4 or state-6 row shows the same amount.
            holder.skuPriceView.setText(ValueFormatUtil.formatDecimal(progress.getSkuPrice()));
        } else if (viewType == 5) {
            holder.step5Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
        } else if(viewType == 6) {
            holder.step4Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.acceptTimeView.setText(same.getAcceptTime());
            holder.acceptStationView.setText(same.getAcceptStation());
            holder.skuPriceView.setText(ValueFormatUtil.formatDecimal(progress.getSkuPrice()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each progress entry's state (0 to 6) picks its step layout and bind branch.
        return progressItems.get(position).getState();
    }

    @Override
    public int getItemCount() {
        return progressItems.size();
    }

    /**
     * One holder type serves every step layout; all lookups run for each row, and onBindViewHolder
     * decides by view type which fields it uses.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView acceptTimeView;
        TextView acceptStationView;
        TextView receiverNameView;
        TextView receiverPhoneView;
        TextView receiverAddressView;
        TextView shipperNameView;
        TextView logisticsCodeView;
        TextView skuPriceView;
        EditText contactNameInput;
        EditText contactPhoneInput;
        Button submitButton;
        LinearLayout step4Layout;
        LinearLayout step5Layout;
        LinearLayout step1Layout;
        LinearLayout step0Layout;
        LinearLayout step2Layout;
        LinearLayout step3Layout;

        public MyViewHolder(View view) {
            super(view);
            acceptTimeView = view.findViewById(R.id.item_rv_applyAfterSale_step_acceptTime_view);
            acceptStationView = view.findViewById(R.id.item_rv_applyAfterSale_step_acceptStation_view);
            receiverNameView = view.findViewById(R.id.item_rv_applyAfterSale_step3_receiverName_view);
            receiverPhoneView = view.findViewById(R.id.item_rv_applyAfterSale_step3_receiverPhone_view);
            receiverAddressView = view.findViewById(R.id.item_rv_applyAfterSale_step3_receiverAddress_view);
            shipperNameView = view.findViewById(R.id.item_rv_applyAfterSale_step2_shipperName_view);
            logisticsCodeView = view.findViewById(R.id.item_rv_applyAfterSale_step2_logisticsCode_view);
            skuPriceView = view.findViewById(R.id.item_rv_applyAfterSale_step4_skuPrice_view);
            contactNameInput = view.findViewById(R.id.item_rv_applyAfterSale_step3_contactName_iv);
            contactPhoneInput = view.findViewById(R.id.item_rv_applyAfterSale_step3_contactPhone_iv);
            submitButton = view.findViewById(R.id.item_rv_applyAfterSale_step3_btn);
            step4Layout = view.findViewById(R.id.item_rv_applyAfterSale_step4_layout);
            step5Layout = view.findViewById(R.id.item_rv_applyAfterSale_step5_layout);
            step1Layout = view.findViewById(R.id.item_rv_applyAfterSale_step1_layout);
            step0Layout = view.findViewById(R.id.item_rv_applyAfterSale_step0_layout);
            step2Layout = view.findViewById(R.id.item_rv_applyAfterSale_step3_layout);
            step3Layout = view.findViewById(R.id.item_rv_applyAfterSale_step2_layout);
        }
    }
}
