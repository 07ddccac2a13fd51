/*
 * Shows coupons the user can pick in an order, one selectable and expandable row per coupon. A
 * single choice is kept as a coupon id, selectedId, which may be seeded from the constructor. Each
 * bind turns that id back into selectedPosition, which decides which row shows the check icon.
 * Tapping a row's check icon tells the listener, stores the new id and redraws the list. Tapping
 * the toggle area opens or closes the row's details, remembered per position in expandedStates.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.utils.SimpleDateUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class ChooseCouponActivityAdapter extends BaseRecyclerAdapter {

    private List<Coupon> coupons;
    private Context context;
    /**
     * Keyed by adapter position. Positions never toggled read as false, so they show collapsed.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Index of the checked row, or -1 when selectedId is null. It is worked out again from
     * selectedId on every bind.
     */
    private int selectedPosition;
    private onItemIsCheckCouponClickListener listener;
    /**
     * Id of the chosen coupon. It drives the check icon, so the choice follows the coupon rather
     * than a fixed index.
     */
    private String selectedId;

    @Override
    @SuppressLint("SetTextI18n")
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
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(final MyViewHolder holder, int position, boolean isItem) {
        holder.titleView.setText(ValueFormatUtil.formatDecimal(coupons.get(position).getValue()) + "元");
        holder.shopNameView.setText(coupons.get(position).getSpecifyShopName());
        // For example, a coupon whose threshold is 100 shows "(满100元使用)".
        holder.thresholdView.setText("(满" + coupons.get(position).getMoneyThreshold() + "元使用)");
        holder.descriptionView.setText(coupons.get(position).getDescription());
        // Start and end times are multiplied by 1000, which suggests whole seconds being turned
        // into milliseconds for formatDate. The 1000L makes the product a long: 1,500,000,000
        // times 1000 gives 1,500,000,000,000, which would overflow an int.
        String startTimeString = SimpleDateUtil.formatDate(coupons.get(position).getStartTime() * 1000L);
        String endTimeString = SimpleDateUtil.formatDate(coupons.get(position).getEndTime() * 1000L);
        holder.timeView.setText(startTimeString + "-" + endTimeString);
        // With a null selectedId, selectedPosition becomes -1 and no row is checked. Otherwise it
        // takes the index of the first coupon whose id matches. If no id matches, the earlier
        // value stays. A value given through setSelectedPosition therefore survives only in that
        // no-match case.
        for (int i = 0; i < coupons.size(); i++) {
            if(selectedId == null){
                selectedPosition = -1;
                break;
            }
            if (selectedId.equals(coupons.get(i).getId())) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition == position) {
            holder.checkView.setBackgroundResource(R.mipmap.checkicon);
        } else {
            holder.checkView.setBackgroundResource(R.mipmap.unselectedicon);
        }
        // Source codes 0, 1 and 2 pick an icon. Any other code leaves whatever icon a recycled
        // holder last showed.
        switch (coupons.get(position).getSource()) {
            case 0:
                holder.sourceIcon.setImageResource(R.mipmap.sys_coupon);
                break;
            case 1:
                holder.sourceIcon.setImageResource(R.mipmap.shop_coupon);
                break;
            case 2:
                holder.sourceIcon.setImageResource(R.mipmap.trader_coupon);
                break;
        }
        // Restoring the expanded state on bind keeps a recycled view from carrying over another
        // row's open or closed look.
        if (expandedStates.get(position)) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.mipmap.downicon);
        } else {
            holder.detailLayout.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.mipmap.lefticon);
        }
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setListener before a tap, since it is called
                // without a null check. It gets the position before selectedId changes.
                listener.onItemChecked(holder.getAdapterPosition());
                selectedId = coupons.get(holder.getAdapterPosition()).getId();
                // notifyDataSetChanged rebinds every row, so the old check clears and the new one
                // shows.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        holder.toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isExpanded;
                // Flips the stored state for the row's current position. The views are updated
                // here directly, without a redraw of the list.
                if (!expandedStates.get(holder.getAdapterPosition())) {
                    isExpanded = true;
                } else {
                    isExpanded = false;
                }
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
                if (isExpanded) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.arrowView.setImageResource(R.mipmap.downicon);
                } else {
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.arrowView.setImageResource(R.mipmap.lefticon);
                }
            }
        });
    }

    /**
     * A null defaultId starts with no coupon checked. Otherwise it names the coupon to check
     * first.
     */
    public ChooseCouponActivityAdapter(Context context, List<Coupon> coupons, String defaultId) {
        this.context = context;
        this.coupons = coupons;
        this.selectedId = defaultId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(onItemIsCheckCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        return coupons.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView shopNameView;
        TextView thresholdView;
        TextView descriptionView;
        TextView timeView;
        LinearLayout toggleLayout;
        LinearLayout detailLayout;
        ImageView arrowView;
        ImageView checkView;
        ImageView sourceIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.coupon_title_tv);
            shopNameView = (TextView) itemView.findViewById(R.id.coupon_shop_name);
            thresholdView = (TextView) itemView.findViewById(R.id.coupon_total_tv);
            descriptionView = (TextView) itemView.findViewById(R.id.coupon_description_tv);
            timeView = (TextView) itemView.findViewById(R.id.coupon_time);
            toggleLayout = (LinearLayout) itemView.findViewById(R.id.coupon_toggle_layout);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.coupon_detail_layout);
            arrowView = (ImageView) itemView.findViewById(R.id.coupon_arrow);
            checkView = (ImageView) itemView.findViewById(R.id.coupon_check_iv);
            sourceIcon = (ImageView) itemView.findViewById(R.id.coupon_title);
        }
    }

    /**
     * Called with the adapter position of the coupon whose check icon was tapped.
     */
    public interface onItemIsCheckCouponClickListener {
        void onItemChecked(int position);
    }
}
