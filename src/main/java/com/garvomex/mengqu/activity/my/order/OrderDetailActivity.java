/*
 * Shows the details of one order. It reads the order id from the launching intent, requests the
 * order through LeanCloudApi and, when the callback arrives, fills the header texts, the item list
 * and the panel that matches the orderState extra. onCreate injects the views, initViews sets up
 * the title bar and list adapter, and only then does the request go out, so onSuccess finds the
 * adapter in place. Clicks on the bound views land in onViewClicked, which either starts a cancel,
 * delete or confirm request or opens another screen; the request results come back through three
 * listener fields to handlers that show toasts. An unpaid order also gets a one-hour payment
 * countdown on the pay button, cancelled in onDestroy.
 */
package com.garvomex.mengqu.activity.my.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.PayTypeActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.adapter.my.order.OrderDetailListViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.order.OrderDetailAndSku;
import com.garvomex.mengqu.model.order.OrderDetailSku;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity implements OnGetOneOrderDetail itself, so its own onSuccess and onError receive the
 * load result. The other requests use separate listener objects, which keeps their
 * onSuccess(boolean) apart from this one.
 */
public class OrderDetailActivity extends AppCompatActivity implements LeanCloudApi.OnGetOneOrderDetail {
    /**
     * The fully qualified class name is the page key for MobclickAgent.onPageStart and onPageEnd;
     * the same value goes to both calls so that start and end pair up.
     */
    private final String pageName = this.getClass().getName();

    /**
     * The view fields have package access because the injector in this package assigns them; they
     * are null until ButterKnife.inject runs in onCreate.
     */
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;

    ListView orderDetailListView;

        TextView orderTimeText;
        TextView orderNumberText;
        TextView finalPriceText;
        TextView cancelOrderButton;
        /**
         * goOrderButton is the pay button; for an unpaid order the payment countdown overwrites
         * its text every second.
         */
        TextView goOrderButton;

        TextView orderCountText;
        TextView orderTypeText;
        TextView receiverNameText;
        TextView receiverPhoneText;
        TextView receiverAddressText;
        TextView payStyleText;
        TextView orderAllPriceText;
        TextView bottomFinalPriceText;

        LinearLayout orderDetailLayout;
        LinearLayout receiverAddressLayout;
        TextView wishGiftNameText;

        //未付款
        LinearLayout llWaitPayNeed;
        //待发货
        RelativeLayout llWaitSend;
        //待收货
        RelativeLayout llWaitGet;
        //待评论
        RelativeLayout llWaitComment;
        //完成
        RelativeLayout llComplete;
        //退款
        RelativeLayout llRefund;

    //心愿礼物
        LinearLayout wishGiftLayout;

        TextView waitSendTrackingButton;
        TextView waitGetConfirmButton;
        TextView waitGetTrackingButton;
        TextView waitCommentProductButton;
        TextView waitCommentTrackingButton;
        TextView completeSeeCommentButton;
        TextView completeTrackingButton;
        TextView refundText;
        ImageView deleteOrderImage;

    /**
     * Starts as an empty list so the adapter can be built before the load; showOrderDetail
     * replaces the reference with the loaded list and passes it in through setSkus.
     */
    private List<OrderDetailSku> orderDetailSkuList = new ArrayList<>();
    private OrderDetailListViewAdapter adapter;
    /**
     * Stays null until onSuccess. The list-item, delete, cancel and pay handlers
     * read it without a check, so they rely on the load having finished.
     */
    private OrderDetailAndSku orderDetailAndSku;
    /**
     * Set from the intent extra in loadOrderDetail. Tracking, confirm receipt and both comment
     * screens use this value, while delete, cancel and pay use the id inside the loaded order.
     */
    private String orderId;
    /**
     * Reused for each screen started from onViewClicked; it holds only the last intent built.
     */
    private Intent intent;
    /**
     * Reassigned from the newly inflated dialog each time confirm receipt is tapped.
     */
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Created only when the order is in state "0"; onDestroy cancels it so its ticks stop touching
     * the pay button.
     */
    private CountDownTimer payCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        AppApplication.getInstance().addActivity(this);

        // setContentView must run before inject, which finds views in the inflated layout, and
        // inject must run before initViews, which uses the fields; the load goes last so the
        // adapter exists when onSuccess arrives.
        ButterKnife.inject(this);
        initViews();
        loadOrderDetail();
    }

    /**
     * orderId comes straight from the extra and may be null. The result comes back through
     * onSuccess or onError.
     */
    private void loadOrderDetail() {
        //获取订单信息
        orderId = getIntent().getStringExtra("orderId");

        LeanCloudApi.getOneOrderDetail(orderId, this);
    }

    private void initViews() {
        // The title bar gets a fixed title; tapping its image reaches onViewClicked, which
        // finishes the activity.
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "订单详情");

        orderDetailLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));

        // The adapter gets the still-empty list so the ListView can be attached now and refreshed
        // after the load.
        adapter = new OrderDetailListViewAdapter(this, orderDetailSkuList);
        orderDetailListView.setAdapter(adapter);
        orderDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the loaded order's sku list, the same list showOrderDetail
                // hands to the adapter, so row n opens the product of sku n. Rows exist only after
                // onSuccess has filled the list.
                ProductActivity.start(OrderDetailActivity.this,orderDetailAndSku.getOrderDetailSku().get(position).getSpuId());
            }
        });
    }

    /**
     * Single handler for every clickable view the injector binds. It branches on the view id, so a
     * new button needs both a listener in the injector and a case here; an id with no case does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
                case R.id.hyhn_title_bar_image_view:
                    OrderDetailActivity.this.finish();
                        break;
            case R.id.order_detail_activity_delete_order_detail:
                // Delete takes the id from the loaded order, and its result arrives in
                // deleteOrderListener.
                LeanCloudApi.requestDeleteOrder(orderDetailAndSku.getOrderDetail().getOrderId(), deleteOrderListener);
                break;
            case R.id.order_detail_activity_tv_cancel_order:
                // The cancel request goes out only when DoubleClick.canClick() allows it, in
                // addition to the injector's debouncing.
                if (DoubleClick.canClick()){
                    LeanCloudApi.requestCancelOrder(orderDetailAndSku.getOrderDetail().getOrderId(), cancelOrderListener);
                }
                break;
            case R.id.order_detail_activity_tv_go_order:
                // PayTypeActivity receives orderIdType set to "oneId" together with the loaded
                // order's id.
                intent = new Intent(OrderDetailActivity.this,PayTypeActivity.class);
                intent.putExtra("orderIdType","oneId");
                intent.putExtra("orderId",orderDetailAndSku.getOrderDetail().getOrderId());
                startActivity(intent);
                break;
            case R.id.order_detail_activity_wait_send_tracking_logistics:
            case R.id.order_detail_activity_wait_get_tracking_logistics:
            case R.id.order_detail_activity_wait_comment_tracking_logistics:
            case R.id.order_detail_activity_complete_tracking_logistics:
                // All four tracking buttons open the same screen with the extra's orderId,
                // whichever panel they sit in.
                intent = new Intent(OrderDetailActivity.this,TrackingLogisticsActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                break;
                //待收货
            case R.id.order_detail_activity_wait_get_true_get:
                //实例化builder
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //实例化自定义的布局
                View view_dialog = LayoutInflater.from(this).inflate(R.layout
                        .dialog_records_call_phone, null);
                // show() builds and displays the dialog and returns it; the returned reference is
                // final so the two button listeners below can dismiss it.
                final AlertDialog dialog = builder.setView(view_dialog).show();
                //设置点击外部,不消失
                dialog.setCanceledOnTouchOutside(false);
                //获取控件
                cancelButton = (TextView) view_dialog.findViewById(R.id.dialog_records_call_phone_cancel);
                confirmButton = (TextView) view_dialog.findViewById(R.id.dialog_records_call_phone_other_confirm);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认收货
                        LeanCloudApi.confirmReceiveOrderProduct(orderId, confirmReceiveListener);
                        dialog.dismiss();
                    }
                });
                break;
                //待评论
            case R.id.order_detail_activity_wait_comment_comment_product:
                //产品评论
                intent = new Intent(OrderDetailActivity.this,EvaluateProductActivity.class);
                // Both comment screens get the extra's orderId.
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                break;
               //查看评论
            case R.id.order_detail_activity_complete_see_comment:
                //点击查看评论
                intent = new Intent(OrderDetailActivity.this,SeeEvaluateActivity.class);
                intent.putExtra("orderId",orderId);
                // Only the see-comment screen also gets orderOrSpu set to "orderComment".
                intent.putExtra("orderOrSpu","orderComment");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(String error){
        // A load failure only shows the error text, so every panel keeps the visibility it has in
        // the layout.
        ToastUtil.show(error);
    }

    @Override
    public void onSuccess(OrderDetailAndSku orderDetailAndSku) {
        // Logs the received object as JSON before it is stored and shown.
        JsonUtil.printJson(orderDetailAndSku);
        // Stored first, because showOrderDetail reads the field rather than a parameter.
        this.orderDetailAndSku = orderDetailAndSku;
        showOrderDetail();
    }

    @SuppressLint("SetTextI18n")
    private void showOrderDetail() {
        // Swaps in the loaded list and hands it to the adapter; notifyDataSetChanged then redraws
        // the rows.
        orderDetailSkuList = orderDetailAndSku.getOrderDetailSku();
        adapter.setSkus(orderDetailSkuList);
        adapter.notifyDataSetChanged();
        orderTimeText.setText(String.valueOf(formatCreateTime()));
        orderNumberText.setText(String.valueOf(orderDetailAndSku.getOrderDetail().getOrderNumber()));
        // The top price, the bottom price and the order total all show the same finalPrice, each
        // prefixed with a yen sign and formatted by ValueFormatUtil.formatDecimal.
        finalPriceText.setText("¥ " + ValueFormatUtil.formatDecimal(orderDetailAndSku.getOrderDetail().getFinalPrice()));
        bottomFinalPriceText.setText("¥ " + ValueFormatUtil.formatDecimal(orderDetailAndSku.getOrderDetail().getFinalPrice()));
        orderAllPriceText.setText("¥ " + ValueFormatUtil.formatDecimal(orderDetailAndSku.getOrderDetail().getFinalPrice()));

        receiverNameText.setText(orderDetailAndSku.getOrderDetail().getReceiverName());
        receiverPhoneText.setText(orderDetailAndSku.getOrderDetail().getReceiverPhoneNumber());
        // Wish-gift orders show the gift line with the name from getUseeName and hide the address
        // block; other orders do the reverse, so exactly one of the two ends up visible.
        if (orderDetailAndSku.getOrderDetail().isWantCode()) {
            wishGiftLayout.setVisibility(View.VISIBLE);
            receiverAddressLayout.setVisibility(View.GONE);
            wishGiftNameText.setText(orderDetailAndSku.getOrderDetail().getUseeName() + "的心愿礼物");
        } else {
            wishGiftLayout.setVisibility(View.GONE);
            receiverAddressLayout.setVisibility(View.VISIBLE);
            receiverAddressText.setText(orderDetailAndSku.getOrderDetail().getTotalAddress());
        }
        // A null pay channel shows a fixed placeholder text instead of the channel name.
        if (orderDetailAndSku.getOrderDetail().getOrderPayChannel() == null){
            payStyleText.setText("未选择");
        }else{
            payStyleText.setText(orderDetailAndSku.getOrderDetail().getOrderPayChannel());
        }

        //获取订单数量
        orderCountText.setText(String.valueOf("共" + orderDetailAndSku.getOrderDetailSku().size() + "件商品"));
        // createTime is in seconds, so it is scaled to milliseconds, one hour is added and the
        // current time is subtracted. Example: createTime 1,000,000 gives 1,000,000,000 ms, plus
        // 3,600,000 is 1,003,600,000; at now = 1,001,800,000 the result is 1,800,000 ms, thirty
        // minutes left. Once the hour has passed the value is negative.
        long orderPayTime = orderDetailAndSku.getOrderDetail().getCreateTime() * 1000L + 3600000L - System.currentTimeMillis();
        // The panel follows the orderState extra from the launching intent, not a field of the
        // loaded order. The extra must be present, since a switch on a null String throws
        // NullPointerException; a value outside "0" to "6" leaves every panel as the layout set
        // it.
        switch (getIntent().getStringExtra("orderState")) {
            case "0"://待付款
                orderTypeText.setText("待付款");
                llWaitPayNeed.setVisibility(View.VISIBLE);
                // Ticks every 1000 ms. With a zero or negative orderPayTime, CountDownTimer calls
                // onFinish at once, so the button shows only the plain pay label.
                payCountDownTimer = new CountDownTimer(orderPayTime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from whole seconds: 1,800,000 ms is 1800 s,
                        // which gives 30 and 0 and is shown as " 30:00" after the label.
                        goOrderButton.setText("支付" + String.format(" %02d:%02d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));
                    }

                    public void onFinish() {
                        goOrderButton.setText("支付");
                    }
                }.start();
                break;
            case "1"://待发货
                orderTypeText.setText("待发货");
                llWaitSend.setVisibility(View.VISIBLE);
                break;
            case "2"://待收货
                orderTypeText.setText("待收货");
                llWaitGet.setVisibility(View.VISIBLE);
                break;
            case "3"://待评论
                orderTypeText.setText("交易完成");
                llWaitComment.setVisibility(View.VISIBLE);
                break;
            case "4"://完成
                orderTypeText.setText("交易完成");
                llComplete.setVisibility(View.VISIBLE);
                break;
            case "5"://取消
                orderTypeText.setText("已取消");
                // Cancelled and refunded orders get no state panel, only the delete icon.
                deleteOrderImage.setVisibility(View.VISIBLE);
                break;
            case "6"://退款
                orderTypeText.setText("已退款");
                deleteOrderImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    private String formatCreateTime() {
        // Seconds are scaled to milliseconds for Date. The pattern keeps three spaces between date
        // and time, and the formatter uses the device's default time zone.
        long createTime = orderDetailAndSku.getOrderDetail().getCreateTime() * 1000L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(createTime));
    }

    // The four LeanCloudApi listeners share onError(String), so the cancel, delete and confirm
    // results come through these listeners to the handlers below.
    private final LeanCloudApi.OnRequestCancelOrder cancelOrderListener = new LeanCloudApi.OnRequestCancelOrder() {
        @Override
        public void onSuccess(boolean result) {
            // Field initializers run when the activity is constructed, so all three listeners
            // exist before any click can start a request.
            onCancelOrderSuccess(result);
        }

        @Override
        public void onError(String error) {
            onCancelOrderFailed(error);
        }
    };

    private final LeanCloudApi.OnRequestDeleteOrder deleteOrderListener = new LeanCloudApi.OnRequestDeleteOrder() {
        @Override
        public void onSuccess(boolean result) {
            // Each listener only forwards to a named handler below, so the handling can change
            // without touching the listener objects.
            onDeleteOrderSuccess(result);
        }

        @Override
        public void onError(String error) {
            onDeleteOrderFailed(error);
        }
    };

    private final LeanCloudApi.OnConfirmReceiverOrderProduct confirmReceiveListener = new LeanCloudApi.OnConfirmReceiverOrderProduct() {
        @Override
        public void onSuccess(boolean result) {
            onConfirmReceiveSuccess(result);
        }

        @Override
        public void onError(String error) {
            onConfirmReceiveFailed(error);
        }
    };

    public void onCancelOrderFailed(String error) {
        ToastUtil.show(error);
    }

    public void onCancelOrderSuccess(boolean result) {
        // The toast shows the raw boolean, as "true" or "false".
        ToastUtil.show(String.valueOf(result));
        // Only the pay panel is hidden after a successful cancel. The state label keeps its old text.
        if (result) {
            llWaitPayNeed.setVisibility(View.GONE);
        }
    }

    public void onDeleteOrderFailed(String error) {
        ToastUtil.show(error);
    }

    public void onDeleteOrderSuccess(boolean result) {
        // Shows only the boolean; after a delete the activity stays open and the screen is
        // unchanged.
        ToastUtil.show(String.valueOf(result));
    }

    public void onConfirmReceiveFailed(String error) {
        ToastUtil.show(error);
    }

    public void onConfirmReceiveSuccess(boolean result) {
        // The message depends on result, and the panels are left as they were.
        if (result) {
            ToastUtil.show("收货成功");
        } else {
            ToastUtil.show("收货失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume pair with the end and pause calls in onPause, both keyed
        // by pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null unless the order was in state "0"; cancelling it stops further ticks
        // after the screen is gone.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        // Runs only when the system destroys the activity while it is not finishing, and Util.isOnMainThread()
        // holds.
        if (Util.isOnMainThread() && !isFinishing()) {
            // Glide.get(this).clearMemory() empties Glide's memory cache.
            Glide.get(this).clearMemory();
        }
    }

    /**
     * When started, this timer disables goOrderButton and shows the remaining mm:ss each second.
     * On finish it enables the button again with a different label. Its duration is a fixed
     * millisecond count that does not depend on the order.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1693659, 1000) {
        public void onTick(long millisUntilFinished) {
            goOrderButton.setEnabled(false);
            // Uses the same minutes and seconds split as the payment countdown, but with no label
            // before the time.
            goOrderButton.setText(String.format(" %02d:%02d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));
        }
        public void onFinish() {
            goOrderButton.setEnabled(true);
            goOrderButton.setText("支付取消");
        }
    };
}
