/*
 * Binds a list of Coupon objects into RecyclerView rows for BaseRecyclerAdapter, which gets a
 * CouponViewHolder through onCreateViewHolder or getViewHolder and fills it through
 * onBindViewHolder and bindItem. The couponType given at construction picks one styling branch for
 * every row. Only type 2 adds a long-press delete: it asks LeanCloudApi to remove the coupon, then
 * drops it from the list. Tapping a row's description area opens or closes its info panel, and
 * open rows are recorded by position in expandedStates. The constructor's list is held and changed
 * in place by deletion and replaceData. The static dataListener is told when a deletion leaves the
 * list empty.
 */
package com.garvomex.mengqu.adapter.my.coupon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的优惠卷列表的Adapter
 */
public class CouponAdapter extends BaseRecyclerAdapter {
    /**
     * Used to inflate layouts, read strings, drawables and colours, and build the delete dialog,
     * so it must be a context that can show an AlertDialog.
     */
    private Context context;
    /**
     * Selects the styling branch in bindItem (0, 1 or 2). Any other value sets no backgrounds or
     * text colours and adds no long-press action.
     */
    private int couponType;
    /**
     * Held by reference, not copied. Deletion and replaceData change the caller's own list, and
     * getAdapterItemCount reads its size.
     */
    private List<Coupon> coupons;
    /**
     * Static, so one listener is shared by every CouponAdapter instance. It is called without a
     * null check, so it must be set through setDataListener before a deletion can empty the list.
     */
    private static OnCouponListDataListener dataListener;
    //记录所有项的展开/折叠状态变量
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    //动画
    private AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);

    /**
     * Gives showAnimation a 500 ms duration. It is the fade-in attached when a row's info panel
     * opens.
     */
    public CouponAdapter(Context context, int couponType, List<Coupon> coupons) {
        this.context = context;
        this.couponType = couponType;
        this.coupons = coupons;
        showAnimation.setDuration(500);
    }

    /**
     * Replaces the listener for all instances at once, because the field is static.
     */
    public static void setDataListener(OnCouponListDataListener onDataListener){
        dataListener = onDataListener;
    }
    /**
     * 当数据为空的监听器
     */
    public static interface OnCouponListDataListener{
        /**
         * Called with true after a successful deletion removes the last coupon. The shown code
         * never passes false.
         */
        void onListEmpty(Boolean isEmpty);
    }

    /**
     * CouponAdapter的ViewHolder
     */
    class CouponViewHolder extends RecyclerView.ViewHolder{
        /**
         * Outer row container. It carries the long-press listener for type 2 and receives the
         * margins built at the end of bindItem.
         */
        LinearLayout totalView;
        LinearLayout mainView;
        LinearLayout leftView;
        LinearLayout rightView;

        TextView amountText;
        TextView shopText;
        TextView timeText;
        LinearLayout descriptionView;
        TextView descriptionText;
        ImageView expandIcon;
        Button deleteButton;
        TextView indexText;
        LinearLayout infoContainer;
        TextView infoText;

        /**
         * Looks up every child view once per holder, so later binds of a recycled holder reuse
         * these references.
         */
        CouponViewHolder(View view) {
            super(view);

            totalView = (LinearLayout) view.findViewById(R.id.coupon_total_view);
            mainView = (LinearLayout) view.findViewById(R.id.coupon_main_view);
            leftView = (LinearLayout) view.findViewById(R.id.coupon_left_view);
            rightView = (LinearLayout) view.findViewById(R.id.coupon_right_view);

            amountText = (TextView) view.findViewById(R.id.tv_coupon_amount);
            shopText = (TextView) view.findViewById(R.id.tv_coupon_shop);
            timeText = (TextView) view.findViewById(R.id.tv_coupon_time);
            descriptionView = (LinearLayout) view.findViewById(R.id.description_view);
            descriptionText = (TextView) view.findViewById(R.id.tv_description);
            expandIcon = (ImageView) view.findViewById(R.id.iv_expand);
            deleteButton = (Button) view.findViewById(R.id.bt_delete);
            indexText = (TextView) view.findViewById(R.id.tv_index);
            infoContainer = (LinearLayout) view.findViewById(R.id.view_container);
            infoText = (TextView) view.findViewById(R.id.tv_info);
        }
    }

    /**
     * The cast is unconditional, so every holder passed here must come from createViewHolder or
     * inflateViewHolder.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindItem((CouponViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps a view created elsewhere, while onCreateViewHolder inflates a new row.
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    public CouponViewHolder createViewHolder(View view) {
        return new CouponViewHolder(view);
    }

    public CouponViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied. bindItem later sets LinearLayout params on totalView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout ,null);
        return new CouponViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(final CouponViewHolder holder, final int position, boolean isItem) {
        // Per-row state is reset first because holders are recycled. The info panel is hidden here
        // and reopened below only if this position is recorded as expanded.
        holder.totalView.setClickable(true);
        holder.infoContainer.setVisibility(View.GONE);

        final Coupon coupon = coupons.get(position);
        int source = coupon.getSource();
        String moneyValue = ValueFormatUtil.formatDecimal(coupon.getValue());
        String shopName = coupon.getSpecifyShopName();
        // Start and end times are stored in seconds and converted to milliseconds. The 1000L
        // literal makes the product a long, so 3,000,000 seconds becomes 3,000,000,000 ms instead
        // of overflowing int.
        String startTime = TimeUtil.formatTime("yyyy/MM/dd",coupon.getStartTime() * 1000L);
        String endTime = TimeUtil.formatTime("yyyy/MM/dd",coupon.getEndTime() * 1000L);
        // Produces the time label followed by "start — end", with both dates in yyyy/MM/dd.
        StringBuffer usedTime = new StringBuffer();
        usedTime.append(context.getResources().getString(R.string.time_label))
                .append(startTime)
                .append(" — ")
                .append(endTime);
        final String description = coupon.getDescription();

        // couponType chooses one branch for all rows, and within it source picks the card
        // background. Source 1 maps to the _3 drawable and source 2 to _2, so the suffix is not
        // the source number. An unlisted source keeps whatever background the recycled holder
        // already had.
        switch (couponType) {
            case 0:
                switch (source){
                    case 0:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_1));
                        break;
                    case 1:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_3));
                        break;
                    case 2:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_2));
                        break;
                }
                holder.rightView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_can));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                break;
            // Types 1 and 2 use the same card drawables and greyed text colour and differ only in
            // the right-hand background. Type 2 also registers the delete gesture.
            case 1:
                switch (source){
                    case 0:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_1));
                        break;
                    case 1:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_3));
                        break;
                    case 2:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_2));
                        break;
                }
                holder.rightView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_delete));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                break;
            case 2:
                switch (source){
                    case 0:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_1));
                        break;
                    case 1:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_3));
                        break;
                    case 2:
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_2));
                        break;
                }

                holder.rightView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_invalid));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));

                //长按删除优惠卷
                holder.totalView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Builds the confirm dialog from delete_photo_alert. builder.show() both
                        // creates and displays it, and the returned dialog is the one both buttons
                        // dismiss.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.delete_photo_alert,null);
                        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.show();
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request uses the coupon captured for this row. The dialog is
                                // dismissed right after the call is issued, not when the result
                                // arrives.
                                final String couponId = coupon.getId();
                                LeanCloudApi.deleteUserCoupon(couponId, new LeanCloudApi.onDeleteUserCouponListener() {
                                    @Override
                                    public void onSuccess(Boolean isDeleteSucceed) {
                                        // Only a true result changes the list. False produces no
                                        // toast and no change.
                                        if (isDeleteSucceed){
                                            // The coupon confirmed in the dialog is removed.
                                            // List.remove(Object) drops the first element equal
                                            // to it.
                                            coupons.remove(coupon);
                                            // notifyDataSetChanged rebinds every row. That
                                            // recomputes which row is last and therefore which one
                                            // gets the 10 dp bottom margin.
                                            notifyDataSetChanged();
                                            ToastUtil.showToast("已将优惠券从列表中删除");
                                            if (coupons.size() == 0){
                                                dataListener.onListEmpty(true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // Code 999 shows the app's network-error string, code 600
                                        // shows the exception's own message, and any other code
                                        // shows a generic failure toast.
                                        if (e.getCode() == 999){
                                            ToastUtil.showErrorToast(context.getResources().getString(R.string.net_error));
                                        }else if(e.getCode() == 600){
                                            ToastUtil.showErrorToast(e.getMessage());
                                        }else{
                                            ToastUtil.showToast("删除失败");
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        return true;
                    }
                });

        }

        holder.amountText.setText(moneyValue + context.getResources().getString(R.string.RMB));
        holder.shopText.setText(shopName);
        holder.timeText.setText(usedTime);
        // The open icon is set unconditionally and then replaced by the close icon just below when
        // the row is expanded. The reset must therefore come before the expanded check.
        holder.expandIcon.setBackground(context.getResources().getDrawable(R.mipmap.expanding_open_icon));

        /**
         * 更新所有项的展开/折叠状态
         */
        if (expandedStates.get(holder.getAdapterPosition())){
            // SparseBooleanArray.get returns false for absent keys, so only positions that were
            // toggled open reach this point. The key comes from getAdapterPosition, not the
            // position argument.
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.infoContainer.setBackgroundColor(Color.WHITE);
            holder.expandIcon.setBackground(context.getResources().getDrawable(R.mipmap.expanding_close_icon));
            holder.infoText.setText(description);
        }

        /**
         * 设置点击项的展开/折叠监听器
         */
        holder.descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter position at click time and stores the inverted state. For
                // example, the first tap on position 3 stores true, and the next tap stores false.
                int pos = holder.getAdapterPosition();
                boolean isExpand = expandedStates.get(pos);
                if (isExpand){
                    holder.infoContainer.setVisibility(View.GONE);
                    holder.expandIcon.setBackground(context.getResources().getDrawable(R.mipmap.expanding_open_icon));
                }else {
                    holder.infoContainer.setVisibility(View.VISIBLE);
                    holder.infoContainer.setBackgroundColor(Color.WHITE);
                    // Attaches the 500 ms fade-in. One AlphaAnimation instance is shared by every
                    // row.
                    holder.infoContainer.setAnimation(showAnimation);
                    holder.expandIcon.setBackground(context.getResources().getDrawable(R.mipmap.expanding_close_icon));
                    holder.infoText.setText(description);
                }
                expandedStates.put(pos,!isExpand);
            }
        });

        //设置优惠卷之间的间隙
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row gets 10 dp left, top and right margins, and only the last row also gets a 10
        // dp bottom margin. With 3 coupons, positions 0 and 1 have no bottom margin and position 2
        // leaves 10 dp below it. Cards are therefore spaced by the next card's top margin.
        if (position != coupons.size() - 1){
            layoutParams.setMargins(DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10),
                    DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),0));
        }else {
            layoutParams.setMargins(DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10),
                    DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10));
        }
        // New params are built on every bind, so a row that stops being last loses its bottom
        // margin once it is rebound.
        holder.totalView.setLayoutParams(layoutParams);
    }

    /**
     * 更换整个数据
     */
    public void replaceData(List<Coupon> data) {
        // Clears and refills the existing list instead of swapping the reference, so the caller's
        // list object stays in use. Expanded states are dropped because their position keys would
        // no longer match the new items.
        coupons.clear();
        expandedStates.clear();
        coupons.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return coupons.size();
    }
}
