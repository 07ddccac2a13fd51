/*
 * Shows the user's points and coin balance with a list of recharge packages, and runs a purchase
 * through either Alipay or WeChat. LeanCloudApi.getRechargeData answers in onSuccess, which
 * refills rechargeList, the list shared with the adapter. Tapping a package opens a bottom popup
 * whose choice sets payTypeIndex, and confirming calls startRecharge, which records payChannel and
 * requests an order. The order reply comes back through rechargeQubiListener, and payChannel picks
 * the Alipay worker thread or the WeChat request. Both paths end in showPayResultDialog: Alipay
 * through payResultHandler, WeChat through wechatPayReceiver, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.RechargeCenterRvAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Recharge;
import com.garvomex.mengqu.model.social.RechargeAccount;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeCenterActivity extends AppCompatActivity implements RechargeCenterRvAdapter.OnItemClick, LeanCloudApi.OnGetRechargeData {

    /**
     * 页面标题栏
     */
    ImageView titleBackButton;
    TextView titleCenterText;
    RelativeLayout titleLayout;


    /**
     * 页面内容
     */
    TextView integralText;
    TextView mengBiCountText;
    RecyclerView rechargeRecyclerView;
    private RechargeCenterRvAdapter rechargeAdapter;

    private final String TAG = getClass().getSimpleName();

    /**
     * The adapter is built over this same instance, so it must be cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Recharge> rechargeList = new ArrayList<>();
    /**
     * Set only in startRecharge and read in onRechargeQubiSuccess when the order reply arrives, so
     * it records which channel the pending order was created for.
     */
    private String payChannel; // 支付渠道
    /**
     * Starts at 1 and is set back to 1 whenever the pay-type popup closes, so each new popup
     * begins on Alipay.
     */
    private int payTypeIndex = 1; // 支付方式 0:微信 1:支付宝

    /**
     * 处理支付宝支付结果异步消息
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2; its resultStatus string is passed on
                    // unchanged and chooses the dialog text.
                    String resultInfo = (String) ((Map) msg.obj).get("resultStatus");
                    showPayResultDialog(resultInfo);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "wechat_pay_action")) {
                // When the broadcast has no status extra, 9 is used, which showPayResultDialog
                // sends to its default abnormal-payment text.
                int status = intent.getIntExtra("wechat_pay_status", 9);
                String resultInfo = String.valueOf(status);
                showPayResultDialog(resultInfo);
            }
        }
    };

    /**
     * 设置充值方式
     */
    private void setPayTypeIndex(int index) {
        payTypeIndex = index;
    }

    /**
     * 获取充值方式
     */
    private String getPayChannel(int payTypeIndex) {
        // 支付方式 0:微信 1:支付宝
        String payType;
        // Index 0 maps to wx and 1 to alipay, and any other index also gives alipay.
        // onRechargeQubiSuccess switches on these same strings, so both places must change
        // together.
        switch (payTypeIndex) {
            case 0:
                payType = "wx";
                break;
            case 1:
                payType = "alipay";
                break;
            default:
                payType = "alipay";
                break;
        }
        return payType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_recharge_center);
        // Views must be bound before initView and before the data load, because both write to the
        // bound fields.
        ButterKnife.inject(this);

        initView();
        loadRechargeAccount();
        registerWechatPayReceiver();
    }

    /**
     * @param context 调用该Activity的Context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBackButton, titleCenterText, "账户充值");

        // Vertical scrolling is turned off on the list's own layout manager, so the RecyclerView
        // does not scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rechargeRecyclerView.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeCenterRvAdapter(this, rechargeList);
        rechargeRecyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(this);
    }

    /**
     * 注册微信支付结果的接收器
     */
    private void registerWechatPayReceiver() {
        // 注册微信支付广播
        IntentFilter wechatIntentFilter = new IntentFilter();
        wechatIntentFilter.addAction("wechat_pay_action");
        // Only senders that hold the app's broadcast permission can deliver to this receiver; the
        // matching unregister is in onDestroy.
        registerReceiver(wechatPayReceiver, wechatIntentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * 加载充值数据
     */
    private void loadRechargeAccount() {
        LeanCloudApi.getRechargeData(this);
    }

    @Override
    public void onSuccess(RechargeAccount rechargeAccount) {
        // The points value is widened to double before formatting, while the coin count goes
        // through a separate formatter.
        integralText.setText(ValueFormatUtil.formatDecimal((double) rechargeAccount.getUserAccount().getPoint()));
        mengBiCountText.setText(ValueFormatUtil.formatCountDouble(rechargeAccount.getUserAccount().getMengbi()));
        // Clearing before addAll makes a reload, such as the one after a successful payment,
        // replace the packages instead of appending them.
        rechargeList.clear();
        rechargeList.addAll(rechargeAccount.getMengBi());
        rechargeAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the balances and the list as they are and shows no message.
     */
    @Override
    public void onError(AVException avException) {
    }

    /**
     * 返回
     */
    public void onBackClicked() {
        finish();
    }

    /**
     * 弹出底部填选支付方式框
     */
    @Override
    public void onItemClick(final int position) {
        showPayTypePopup(position);
    }

    /**
     * position is the tapped adapter position and is carried unchanged into startRecharge, which
     * uses it as an index into rechargeList.
     */
    private void showPayTypePopup(final int position) {
        // 1.加载布局
        View contentView = LayoutInflater.from(RechargeCenterActivity.this).inflate(R.layout.popup_choose_pay_type, null);

        // 2.初始化布局控件
        LinearLayout payTypePopupPayContainer = (LinearLayout) contentView.findViewById(R.id.payTypePopupPayContainer);
        LinearLayout aliPayTypeLayout = (LinearLayout) contentView.findViewById(R.id.payTypePopupAliPayContainer);
        final ImageView aliPayTypeCheck = (ImageView) contentView.findViewById(R.id.payTypePopupAliPayCheck);
        LinearLayout wechatPayTypeLayout = (LinearLayout) contentView.findViewById(R.id.payTypePopupWechatPayContainer);
        final ImageView wechatPayTypeCheck = (ImageView) contentView.findViewById(R.id.payTypePopupWechatPayCheck);
        final TextView payTypePopupChargeText = (TextView) contentView.findViewById(R.id.payTypePopupChargeText);

        // 3.更改控件效果
        payTypePopupPayContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.popup_menu_background));

        // 4.popupWindow
        final PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置popupWindow显示和隐藏的动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The popup is anchored through the back button's window and placed at the bottom; the
        // background drawable set above, together with the focusable flag, lets a back press or an
        // outside touch dismiss it.
        popupWindow.showAtLocation(titleBackButton, Gravity.BOTTOM, 0, 0);

        // 5.弹出popupWindow时, 降低后面布局的透明度
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed to 0.4 while the popup shows; the dismiss listener below restores
        // it to 1.
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                // Resetting to Alipay here makes the next popup start on Alipay again.
                setPayTypeIndex(1);
            }
        });

        // 6.设置popupwindow的点击监听
        // 支付宝支付
        aliPayTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index and the check icons change; nothing is charged until the confirm
                // text is tapped.
                setPayTypeIndex(1);
                aliPayTypeCheck.setImageResource(R.drawable.circlr_choose_on_true);
                wechatPayTypeCheck.setImageResource(R.drawable.circle_choose_off_true);
            }
        });

        // 微信支付
        wechatPayTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayTypeIndex(0);
                aliPayTypeCheck.setImageResource(R.drawable.circle_choose_off_true);
                wechatPayTypeCheck.setImageResource(R.drawable.circlr_choose_on_true);
            }
        });

        // 确认支付
        payTypePopupChargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startRecharge must run before dismiss, because dismissing fires the listener
                // that resets payTypeIndex to 1. For example, if WeChat was chosen, startRecharge
                // still reads 0 and sets payChannel to wx before the reset happens.
                startRecharge(position);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 启动充值
     */
    private void startRecharge(int position) {
        // The package's id is sent as orderId; price is the amount to pay, and the point and coin
        // values come from the same package.
        Recharge recharge = rechargeList.get(position);
        String orderId = recharge.getId();

        double price = recharge.getPrice(); // 付款用金额
        double albummalls = recharge.getPoint(); // 积分
        double sigma = recharge.getMengbi(); // 萌币
        payChannel = getPayChannel(payTypeIndex);

        LeanCloudApi.rechargeQubi(orderId, price, albummalls, sigma, "mix", payChannel, rechargeQubiListener);
    }

    // The recharge data listener's onError is this activity's own, so order results come through here
    private final LeanCloudApi.OnRechargeQubiListener rechargeQubiListener = new LeanCloudApi.OnRechargeQubiListener() {
        @Override
        public void onSuccess(Object object) {
            onRechargeQubiSuccess(object);
        }

        @Override
        public void onError(AVException e) {
            onRechargeQubiError(e);
        }
    };

    /**
     * Every order failure shows the same toast; the list and balances stay as they are.
     */
    public void onRechargeQubiError(AVException avException) {
        ToastUtil.show("请求支付失败");
    }

    public void onRechargeQubiSuccess(Object object) {
        // payChannel must already be set by startRecharge. For alipay the reply is turned into the
        // order string with String.valueOf; for wx it is cast to a map of request fields. Any
        // other value does nothing.
        switch (payChannel) {
            case "alipay":
                payByAlipay(object);
                break;
            case "wx":
                payByWechat(object);
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(final Object orderInfo) {
        // The permission request does not wait for the user's answer; the payment thread below
        // starts straight away whatever the outcome.
        requestPhonePermissions();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread and not on the main thread.
                PayTask alipay = new PayTask(RechargeCenterActivity.this);
                Map<String, String> result = alipay.payV2(String.valueOf(orderInfo), true);
                Message msg = new Message();
                // payResultHandler acts only on what 1; the result map travels in obj.
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 申请支付中需要用到的危险权限
     */
    private void requestPhonePermissions() {
        // 检查该权限是否已经获取
        int i = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int j = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 权限是否已经 授权 PERMISSION_GRANTED
        if (i != PackageManager.PERMISSION_GRANTED || j != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1002);
        }
    }

    private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 处理危险权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        switch (requestCode) {
            case 1002:
                // An empty result array counts as rejected. Otherwise the first denied entry shows
                // the rejection toast and returns, and only an all-granted result shows the
                // granted toast.
                if (grantResult.length == 0) {
                    showToast(this, getString(R.string.rejected));
                } else {
                    for (int grant : grantResult) {
                        if (grant == PackageManager.PERMISSION_DENIED) {
                            showToast(this, getString(R.string.rejected));
                            return;
                        }
                    }
                    showToast(this, getString(R.string.granted));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat(Object object) {
        // The same app id is used to create the API object and to register it. sendReq does not
        // return the payment result; in this class WeChat outcomes reach showPayResultDialog only
        // through wechatPayReceiver.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The cast is unchecked: a wx reply must be a Map whose values for the keys read below are
        // strings, or a ClassCastException follows at the first such read.
        Map<String, String> result = (Map<String, String>) object;

        PayReq request = new PayReq();
        request.appId = result.get("app_id");
        request.partnerId = result.get("partnerid");
        request.prepayId = result.get("prepay_id");
        request.packageValue = result.get("package");
        request.nonceStr = result.get("nonce_str");
        request.timeStamp = result.get("timestamp");
        request.sign = result.get("sign");
        api.sendReq(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 充值结果提示
     */
    @SuppressLint("InflateParams")
    private void showPayResultDialog(String resultInfo) {
        View view = LayoutInflater.from(RechargeCenterActivity.this).inflate(R.layout.popup_info, null);
        final TextView popupInfoContentTitle = (TextView) view.findViewById(R.id.popupInfoContentTitle);
        final TextView popupInfoContentInfo = (TextView) view.findViewById(R.id.popupInfoContentInfo);
        Button popupInfoCancel = (Button) view.findViewById(R.id.popupInfoCancel);
        Button popupInfoCancelFinish = (Button) view.findViewById(R.id.popupInfoCancelFinish);

        // Alipay and WeChat codes share one switch. 9000 or 0 shows success and reloads the
        // balances and packages through loadRechargeAccount; 6001 or -1 shows failure; -2 shows
        // cancellation; any other code, such as the receiver's fallback 9, shows the
        // abnormal-payment text.
        switch (resultInfo) {
            case "9000": // 支付宝
            case "0": // 微信
                popupInfoContentTitle.setText("支付成功");
                loadRechargeAccount();
                break;
            case "6001": // 支付宝
                popupInfoContentTitle.setText("支付失败");
                break;
            case "-1": // 微信
                popupInfoContentTitle.setText("支付失败");
                break;
            case "-2": // 微信
                popupInfoContentTitle.setText("支付取消");
                break;
            default:
                popupInfoContentTitle.setText("支付异常");
                break;
        }

        popupInfoContentInfo.setText("是否继续充值？");
        popupInfoCancel.setText("下次再说");
        popupInfoCancelFinish.setText("继续充值");

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Centred over the list and shifted 50 pixels upward.
        popupWindow.showAtLocation(rechargeRecyclerView, Gravity.CENTER, 0, -50);

        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the pay-type popup, this dialog keeps the window at full opacity, both when it
        // opens and in its dismiss listener.
        params.alpha = 1.0f;
        window.setAttributes(params);

        // 下次再说
        popupInfoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button closes the dialog and also finishes the screen; the other button
                // only closes the dialog, so another package can be chosen.
                popupWindow.dismiss();
                RechargeCenterActivity.this.finish();
            }
        });

        // 继续充值
        popupInfoCancelFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TAG is the simple class name and serves as the analytics page name; this start is paired
        // with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the destroyed
        // activity.
        unregisterReceiver(wechatPayReceiver);
    }
}
