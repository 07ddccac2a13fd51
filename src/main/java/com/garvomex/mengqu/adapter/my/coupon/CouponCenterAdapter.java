/*
 * Binds CouponCenter entries, each wrapping a Coupon, into claimable coupon rows for
 * BaseRecyclerAdapter, which gets a CouponCenterViewHolder through onCreateViewHolder or
 * getViewHolder and fills it through bindItem. Each bind first restores default visibilities. It
 * then picks a right-hand layout from the claim status, the current time compared with the
 * distribution window, and the remaining count. While the window is open and coupons remain, the
 * receive button asks LeanCloudApi to claim the coupon. The row is updated only if the holder
 * still carries that center's id as its tag. A tapped description area toggles the info panel,
 * with state kept by position in expandedStates.
 */
package com.garvomex.mengqu.adapter.my.coupon;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.coupon.CouponCenter;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.MyProgressBar;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷中心的列表Adapter
 */
public class CouponCenterAdapter extends BaseRecyclerAdapter {
    /**
     * Used to inflate rows and read strings, drawables and colours for styling.
     */
    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, which is then held by
     * reference. replaceData therefore clears and refills the caller's list.
     */
    private List<CouponCenter> centers = new ArrayList<>();
    //记录所有项的展开/折叠状态变量
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    //动画
    private AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);

    /**
     * Gives showAnimation a 500 ms duration. It is the fade-in attached when a description panel
     * opens.
     */
    public CouponCenterAdapter(Context context, List<CouponCenter> centers) {
        this.context = context;
        this.centers = centers;
        showAnimation.setDuration(500);
    }

    /**
     * CouponCenterAdapter的ViewHolder
     */
    class CouponCenterViewHolder extends RecyclerView.ViewHolder{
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
         * Year, month and day views. bindItem sets no text on them and only recolours them in the
         * claimable branch.
         */
        LinearLayout receiveTimeView;
            TextView receiveYearText;
            TextView receiveMonthText;
            TextView receiveDayText;

        //开始或结束时间布局
        LinearLayout distributeView;
            /**
             * These belong to distributeView, which replaces rightView when the window has not
             * opened yet or has already closed. They show that moment's date, time and a status
             * label.
             */
            TextView distributeDateText;
            TextView distributeTimeText;
            TextView distributeFieldText;

        //会有进度条或没抢到布局
        RelativeLayout progressView;
            /**
             * These belong to progressView, which shows either the claim progress bar with
             * receiveButton or, when none remain, noReceiveButton.
             */
            MyProgressBar progressBar;
            Button receiveButton;
            Button noReceiveButton;

        /**
         * Looks up all child views once per holder, including the three right-hand variants that
         * bindItem switches between.
         */
        CouponCenterViewHolder(View view) {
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

            receiveTimeView = (LinearLayout) view.findViewById(R.id.receive_time_view);
            receiveYearText = (TextView) view.findViewById(R.id.tv_receive_year);
            receiveMonthText = (TextView) view.findViewById(R.id.tv_receive_month);
            receiveDayText = (TextView) view.findViewById(R.id.tv_receive_day);

            distributeView = (LinearLayout) view.findViewById(R.id.has_distribute_view);
            distributeDateText = (TextView) view.findViewById(R.id.tv_distribute_date);
            distributeTimeText = (TextView) view.findViewById(R.id.tv_distribute_time);
            distributeFieldText = (TextView) view.findViewById(R.id.tv_distribute_field);

            progressView = (RelativeLayout) view.findViewById(R.id.has_progress_view);
            progressBar = (MyProgressBar) view.findViewById(R.id.progress_bar);
            receiveButton = (Button) view.findViewById(R.id.bt_receive);
            noReceiveButton = (Button) view.findViewById(R.id.bt_no_receive);
        }
    }

    /**
     * The cast is unconditional, so every holder passed here must come from this adapter's
     * createViewHolder or inflateViewHolder.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindItem((CouponCenterViewHolder) holder, position, isItem);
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

    public CouponCenterViewHolder createViewHolder(View view) {
        return new CouponCenterViewHolder(view);
    }

    public CouponCenterViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied. bindItem sets LinearLayout params on totalView instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout ,null);
        return new CouponCenterViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(final CouponCenterViewHolder holder, final int position, boolean isItem) {
        // Each bind starts with the info panel hidden because holders are recycled.
        holder.totalView.setClickable(true);
        holder.infoContainer.setVisibility(View.GONE);

        final CouponCenter center = centers.get(position);
        final String centerId = center.getId();

        Coupon coupon = center.getCoupon();
        String moneyValue = ValueFormatUtil.formatDecimal(coupon.getValue());
        String shopName = coupon.getSpecifyShopName();
        final String description = coupon.getDescription();

        // Window bounds are stored in seconds. Multiplying by 1000L gives long epoch milliseconds
        // that can be compared with System.currentTimeMillis().
        final long observe_start_time = center.getDistributeStartTime() * 1000L;
        final long observe_end_time = center.getDistributeEndTime() * 1000L;

        int receiveStatus = center.getIsReceived();
        int remainNum = center.getRemainCount();
        int sumNum = center.getSumCount();
        // Claimed count for the progress bar. For example, sumNum 100 with remainNum 30 gives 70,
        // drawn as 70 of 100.
        int receivedNum = sumNum -  remainNum;

        // The date line shows the distribution window, not the wrapped coupon's own dates.
        String startTime = TimeUtil.formatTime("yyyy/MM/dd",observe_start_time);
        String endTime = TimeUtil.formatTime("yyyy/MM/dd",observe_end_time);
        StringBuffer usedTime = new StringBuffer();
        usedTime.append(context.getResources().getString(R.string.time_label))
                .append(startTime)
                .append(" — ")
                .append(endTime);

        // Defaults are restored on every bind because holders are recycled. rightView is shown,
        // both alternative panels are hidden, the progress bar and receive button are visible, and
        // any click listener from a previous row is removed.
        holder.rightView.setVisibility(View.VISIBLE);
        holder.distributeView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.noReceiveButton.setVisibility(View.GONE);
        holder.receiveButton.setVisibility(View.VISIBLE);
        holder.receiveButton.setOnClickListener(null);
        // The tag records which center this holder currently shows. The claim callback compares it
        // before touching views, because the holder may have been rebound to another row by the
        // time the network answer arrives.
        holder.receiveButton.setTag(centerId);
        // Per the comments, status 0 is a coupon the user can still claim and 1 is one already
        // claimed. Any other value keeps the default layout with no status styling.
        switch (receiveStatus){
            //用户可领取的优惠卷
            case 0:
                // Time is read only at bind time, so a row does not change state when the window
                // opens or closes until it is rebound. Before the start it shows the start moment.
                // From start through end inclusive it shows progress or sold-out. After the end it
                // shows the end moment.
                long currentTime = System.currentTimeMillis();
                //还未开始领取
                if (currentTime < observe_start_time){
                    holder.rightView.setVisibility(View.GONE);
                    holder.distributeView.setVisibility(View.VISIBLE);
                    //样式自定义
                    holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_2));
                    holder.distributeView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_bg));
                    // Splits the opening moment into a yyyy/MM/dd date and an HH:mm time, labelled
                    // with the received string, all in the usable text colour.
                    holder.distributeDateText.setText(TimeUtil.formatTime("yyyy/MM/dd",observe_start_time));
                    holder.distributeTimeText.setText(TimeUtil.formatTime("HH:mm",observe_start_time));
                    holder.distributeFieldText.setText(context.getResources().getString(R.string.received));
                    holder.distributeDateText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                    holder.distributeTimeText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                    holder.distributeFieldText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                    holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                }
                //已在领取时间内
                else if (currentTime <= observe_end_time){
                    //未领完
                    if (remainNum > 0){
                        // Reached only when remainNum is above zero. Zero or a negative count
                        // falls to the sold-out layout below.
                        holder.rightView.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.VISIBLE);
                        //样式自定义
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_2));
                        holder.progressView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_bg));
                        // The bar's range is the total issued, filled to the claimed count
                        // computed above.
                        holder.progressBar.setMax(sumNum);
                        holder.progressBar.setProgress(receivedNum);
                        // A new listener per bind captures this row's centerId. The reset above
                        // ensures rows outside this branch never keep one.
                        holder.receiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LeanCloudApi.requestReceiveCoupon(centerId, new LeanCloudApi.onRequestReceiveCouponListener() {
                                    @Override
                                    public void onSuccess(Boolean isRequest) {
                                        // A false result shows a failure toast and leaves the row
                                        // unchanged.
                                        if (isRequest){
                                            ToastUtil.showToast("领券成功！");
                                            // Skips the view update when the holder now shows a
                                            // different center. The success toast still appears.
                                            if (centerId.equals(holder.receiveButton.getTag())){
                                                holder.progressBar.setVisibility(View.GONE);
                                                holder.receiveButton.setVisibility(View.GONE);
                                                // After a successful claim, the bar and button
                                                // disappear and the right panel takes the claimed
                                                // background.
                                                holder.progressView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_can));
                                            }
                                        }else {
                                            ToastUtil.showToast("领取失败！");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // Code 999 shows the app's network-error string, code 600
                                        // shows the exception's own message, and any other code
                                        // shows a generic claim-failure toast.
                                        if (e.getCode() == 999){
                                            ToastUtil.showErrorToast(context.getResources().getString(R.string.net_error));
                                        }else if(e.getCode() == 600){
                                            ToastUtil.showErrorToast(e.getMessage());
                                        }else{
                                            ToastUtil.showToast("领券失败！");
                                        }
                                    }
                                });
                            }
                        });
                        holder.receiveYearText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.receiveMonthText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.receiveDayText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    }
                    //已领完，没抢到优惠卷
                    else{
                        // Sold out: noReceiveButton becomes visible next to receiveButton.
                        // receiveButton stays visible with no click listener and is restyled as a
                        // greyed tip.
                        holder.rightView.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.VISIBLE);
                        //样式自定义
                        holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_2));
                        holder.progressView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_bg));
                        holder.progressBar.setVisibility(View.GONE);
                        holder.noReceiveButton.setVisibility(View.VISIBLE);
                        holder.noReceiveButton.setText(context.getResources().getString(R.string.received_none));
                        holder.receiveButton.setText(context.getResources().getString(R.string.received_none_tip));
                        holder.distributeDateText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.distributeTimeText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.distributeFieldText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.receiveButton.setBackgroundColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                        holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    }
                }
                //已超出领取时间
                else if (currentTime > observe_end_time){
                    // Past the window: shows the end date and time with the received_invalid label
                    // and greyed colours.
                    holder.rightView.setVisibility(View.GONE);
                    holder.distributeView.setVisibility(View.VISIBLE);
                    //样式自定义
                    holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_delete_2));
                    holder.distributeView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_bg));
                    holder.distributeDateText.setText(TimeUtil.formatTime("yyyy/MM/dd",observe_end_time));
                    holder.distributeTimeText.setText(TimeUtil.formatTime("HH:mm",observe_end_time));
                    holder.distributeFieldText.setText(context.getResources().getString(R.string.received_invalid));
                    holder.distributeDateText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    holder.distributeTimeText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    holder.distributeFieldText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                    holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseField));
                }
            break;
            //用户已领取的优惠卷
            case 1:
                //样式自定义
                holder.mainView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_card_can_2));
                // Claimed rows keep the default rightView and the usable styling, with no time
                // checks and no claim button logic.
                holder.rightView.setBackground(context.getResources().getDrawable(R.mipmap.coupon_right_can));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
                holder.shopText.setTextColor(context.getResources().getColor(R.color.colorCouponUseText));
            break;
        }


        // The amount is the formatted value followed by the RMB string.
        holder.amountText.setText(moneyValue + context.getResources().getString(R.string.RMB));
        holder.shopText.setText(shopName);
        holder.timeText.setText(usedTime);
        // Every bind shows the row collapsed. The panel was hidden at the start, the open icon is
        // set here, and this position's expanded flag is deleted just below so the next tap opens
        // it. A row scrolled away and back therefore returns collapsed.
        holder.expandIcon.setBackground(context.getResources().getDrawable(R.mipmap.expanding_open_icon));

        /**
         * 重置本项的展开/折叠状态
         */
        expandedStates.delete(position);

        /**
         * 设置点击项的展开/折叠监听器
         */
        holder.descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the position captured when the row was bound. The listener is
                // replaced on every bind, so the key follows rebinding.
                int pos = position;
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
                // Stores the inverted state. For example, the first tap on position 2 stores true,
                // and the second stores false.
                expandedStates.put(pos,!isExpand);
            }
        });

        //设置优惠卷之间的间隙
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row gets 10 dp left, top and right margins, and only the last row also gets a 10
        // dp bottom margin. With 4 centers, positions 0 to 2 have no bottom margin and position 3
        // leaves 10 dp below it.
        if (position != centers.size() - 1){
            layoutParams.setMargins(DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10),
                    DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),0));
        }else {
            layoutParams.setMargins(DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10),
                    DensityUtil.dpToPx(AppApplication.getContext(),10),DensityUtil.dpToPx(AppApplication.getContext(),10));
        }
        // Params are rebuilt on every bind, so a row's bottom margin is recomputed whenever it is
        // rebound.
        holder.totalView.setLayoutParams(layoutParams);
    }

    /**
     * 更换整个数据
     */
    public void replaceData(List<CouponCenter> data) {
        // Clears and refills the existing list instead of swapping the reference. Expanded states
        // are cleared because their position keys refer to the old items.
        centers.clear();
        expandedStates.clear();
        centers.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return centers.size();
    }
}
