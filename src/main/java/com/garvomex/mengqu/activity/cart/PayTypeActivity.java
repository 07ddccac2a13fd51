/*
 * Lets the user choose Alipay or WeChat Pay for one or more orders, starts the chosen payment and
 * then opens the order list. onCreate binds the views, reads the amount and order ids from the
 * launching intent and registers a receiver for WeChat results. Confirming calls
 * LeanCloudApi.pingppPrepayOrder, whose onSuccess callback passes the returned payment data to the
 * SDK that matches payType. Alipay results come back from a worker thread through resultHandler
 * and WeChat results through the broadcast receiver. Both open AllOrderActivity with a "待什么" extra
 * of "2" on success or "1" otherwise, then finish this screen.
 */
package com.garvomex.mengqu.activity.cart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.AllOrderActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayTypeActivity extends AppCompatActivity implements LeanCloudApi.OnPingppPrepayOrder {
    // Views are bound by PayTypeActivity$$ViewInjector
    ImageView titleBarImage;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    Button payConfirmButton;
    LinearLayout alipayStyleLayout;
    LinearLayout wechatStyleLayout;
    ImageView alipayCheckImage;
    ImageView wechatCheckImage;
    LinearLayout payTypeLayout;
    /**
     * Total read from the intent extra "value", 0 when that extra is missing; it is passed
     * unchanged to the prepay request.
     */
    private double amount;
    /**
     * Starts empty so the "oneId" case can append to it; the "list" case replaces it with the
     * intent's list.
     */
    private List<String> orderIds = new ArrayList<>();
    /**
     * 1 means Alipay and 2 means WeChat Pay; the starting value of 1 makes Alipay the method used
     * if the user confirms without tapping a row.
     */
    private int payType = 1;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String className = getClass().getName();
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map returned by PayTask.payV2; only messages with what 1
                    // carry it.
                    final Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    Intent intent = new Intent(PayTypeActivity.this, AllOrderActivity.class);
                    // Only a resultStatus of exactly "9000" sends "2"; any other status sends "1".
                    if (resultStatus.equals("9000")) {
                        //标识该订单为已付款订单
                        intent.putExtra("待什么", "2");
                    } else {
                        intent.putExtra("待什么", "1");
                    }

                    startActivity(intent);
                    PayTypeActivity.this.finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives the WeChat Pay outcome, delivered as a broadcast with the action
     * "wechat_pay_action" and an int extra "wechat_pay_status".
     */
    private BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "wechat_pay_action")) {
                // A missing status defaults to 9, which is not 0 and so leads to "1"; only 0 sends
                // "2".
                int result = intent.getIntExtra("wechat_pay_status", 9);
                Intent intent2 = new Intent(PayTypeActivity.this, AllOrderActivity.class);
                if (result == 0) {
                    intent2.putExtra("待什么", "2");
                } else {
                    intent2.putExtra("待什么", "1");
                }
                PayTypeActivity.this.startActivity(intent2);
                PayTypeActivity.this.finish();
            }
        }
    };

    /**
     * Called from onViewClicked when a payment row is tapped.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    // 云服务地址是本机的设置（leancloud.server），不写死IP
    private static String chargeUrl = System.getProperty("leancloud.server", "http://localhost:3000") + "/demo/charge";
    /**
     * Holds the value of the leancloud.server property, or the built-in default, with
     * "/demo/charge" appended; it is read once when the class loads.
     */
    public static final String chargeEndpoint = chargeUrl;

    /**
     * Hold the buttons of whichever cancel dialog was shown most recently; each new dialog
     * replaces them.
     */
    private TextView cancelDialogButton;
    private TextView viewOrdersDialogButton;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        AppApplication.getInstance().addActivity(this);
        // Injection must come before initData, which uses the bound views; the receiver is
        // registered last and unregistered in onDestroy.
        ButterKnife.inject(this);
        initData();
        registerWechatReceiver();
    }

    private void registerWechatReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_pay_action");
        // Passing AppApplication.BROADCAST_PERMISSION limits delivery to senders that hold that
        // permission; with a null handler, onReceive runs on the main thread.
        registerReceiver(wechatPayReceiver,intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void initData() {
        payTypeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        amount = getIntent().getDoubleExtra("value", 0);
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarImage, titleBarCenterText, "支付");
        // The intent must carry orderIdType, because switching on a null String throws
        // NullPointerException. "list" takes the whole ArrayList from "orderList", "oneId" appends
        // the single "orderId", and any other value leaves orderIds empty.
        switch (getIntent().getStringExtra("orderIdType")) {
            case "list":
                orderIds = getIntent().getStringArrayListExtra("orderList");
                break;
            case "oneId":
                String orderId = getIntent().getStringExtra("orderId");
                orderIds.add(orderId);
                break;
        }
    }

    /**
     * Single click entry point for the four views wired by the injector, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_style_zhiFuBao:
                setPayType(1);
                // Selecting a row sets payType and swaps the two check images so that only the
                // chosen method shows as selected.
                alipayCheckImage.setImageResource(R.drawable.ic_selected);
                wechatCheckImage.setImageResource(R.drawable.ic_unselected);
                break;
            case R.id.pay_style_weixin:
                setPayType(2);
                alipayCheckImage.setImageResource(R.drawable.ic_unselected);
                wechatCheckImage.setImageResource(R.drawable.ic_selected);
                break;
            case R.id.pay_style_confirm:
                // Sends "alipay" or "wx" as the channel; the result comes back asynchronously
                // through onSuccess or onError, and onSuccess reads payType again.
                switch (payType) {
                    case 1:
                        LeanCloudApi.pingppPrepayOrder("alipay", orderIds, amount, this);
                        break;
                    case 2:
                        LeanCloudApi.pingppPrepayOrder("wx", orderIds, amount, this);
                        break;
                }
                break;
            case R.id.iv_title_bar_image:
                // Builds the same cancel dialog as onBackPressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_payment, null);
                builder.setView(dialogLayout);
                final android.support.v7.app.AlertDialog dialog = builder.show();
                // Taps outside the dialog do not dismiss it, so the user has to choose one of its
                // two buttons.
                dialog.setCanceledOnTouchOutside(false);
                cancelDialogButton = (TextView) dialogLayout.findViewById(R.id.dialog_cancel_payment_cancel);
                viewOrdersDialogButton = (TextView) dialogLayout.findViewById(R.id.dialog_cancel_payment_see_order);

                cancelDialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                viewOrdersDialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Viewing orders opens AllOrderActivity with "1", the same value used for
                        // a payment that did not succeed, then finishes this screen.
                        Intent intent = new Intent(PayTypeActivity.this, AllOrderActivity.class);
                        intent.putExtra("待什么", "1");
                        startActivity(intent);
                        PayTypeActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void requestPhoneStatePermission() {
        // Requests both permissions together if either one is missing, and the answer arrives in
        // onRequestPermissionsResult under request code 1002. The request is asynchronous, so
        // startAlipayPay does not wait for it before launching PayTask.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PayTypeActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1002:
                // An empty grantResults array skips the loop; otherwise the loop returns at the
                // first denied permission.
                if (grantResults.length != 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // Back is overridden without calling super, so it never closes this screen directly; it
        // shows the cancel dialog, and only that dialog's view-orders button leaves.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_payment, null);
        builder.setView(dialogLayout);
        final android.support.v7.app.AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        cancelDialogButton = (TextView) dialogLayout.findViewById(R.id.dialog_cancel_payment_cancel);
        viewOrdersDialogButton = (TextView) dialogLayout.findViewById(R.id.dialog_cancel_payment_see_order);

        cancelDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        viewOrdersDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayTypeActivity.this, AllOrderActivity.class);
                intent.putExtra("待什么", "1");
                startActivity(intent);
                PayTypeActivity.this.finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart/onPageEnd and onResume/onPause are paired across onResume and onPause using
        // the same className.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onError(String msg) {
        // Shows the prepay error message; the user stays on this screen and can confirm again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object paySource) {
        // Chooses the SDK from payType as it stands when the callback arrives.
        switch (payType) {
            case 1:
                startAlipayPay(paySource);
                break;
            case 2:
                startWechatPay(paySource);
                break;
        }
    }

    private void startAlipayPay(Object payInfo) {
        requestPhoneStatePermission();
        final Object payPingInfo = payInfo;
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread; the
        // result map is posted to resultHandler with what 1 and handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // String.valueOf turns the prepay payload into the order string that payV2
                // expects; true asks the SDK to show its loading UI.
                Map<String, String> result = alipay.payV2(String.valueOf(payPingInfo), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(Object o) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        //3、调用API，创建一个支付请求对象
        //3.1>封装参数
        Map<String, String> payMap = (Map<String, String>) o;
        final PayReq req = new PayReq();
        //appid
        req.appId = payMap.get("app_id");
        //商户号
        req.partnerId = payMap.get("partnerid");
        //预支付 id
        req.prepayId = payMap.get("prepay_id");
        //扩展字段
        req.packageValue = payMap.get("package");

        //API返回的随机字符串
        req.nonceStr = payMap.get("nonce_str");
        //API返回的时间截
        req.timeStamp = payMap.get("timestamp");
        //API返回的的签名
        req.sign = payMap.get("sign");
        //3.2> 调用微信支付
        api.sendReq(req);  // 发送成功以后会自动吊起微信客户端
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerWechatReceiver in onCreate; after this, the screen no longer receives
        // WeChat results.
        unregisterReceiver(wechatPayReceiver);
    }
}
