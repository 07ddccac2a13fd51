/*
 * Runs the VIP purchase page. It loads VIP home data (background, avatar, rank badge, name and
 * privilege list) from LeanCloudApi, then lets the user buy through Alipay or WeChat. The flow is:
 * get-VIP tap, GetVipDialog, onDismiss with the chosen VipPriceData, showPayDialog, requestPay,
 * LeanCloudApi.buyVip, onPayParamsReceived, then payWithAlipay or payWithWechat. Alipay results
 * return through payResultHandler and WeChat results through a broadcast, and both end in
 * handlePayResult, which reloads the data on success. selectedPayIndex and payType carry state
 * between the popup, requestPay and onPayParamsReceived.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.vip.RechargeVipActivityRvAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.vip.VipHomeData;
import com.garvomex.mengqu.model.vip.VipHomeprivilegeData;
import com.garvomex.mengqu.model.vip.VipPriceData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.GetVipDialog;
import com.garvomex.mengqu.view.MyCircleImageView;
import com.garvomex.mengqu.view.XCRoundRectImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechageVipActivity extends AppCompatActivity implements LeanCloudApi.OnGetHomeVipDataListener,
        GetVipDialog.GetVipDialogDissmissListener {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout titleLayout;

    TextView getVipTextView;
    RecyclerView getVipRecyclerView;
    XCRoundRectImageView backgroundImage;
    MyCircleImageView avatarImage;
    TextView vipNameText;
    ImageView vipRankImage;

    private GetVipDialog getVipDialog;
    private RechargeVipActivityRvAdapter privilegeAdapter;
    private List<VipHomeprivilegeData> privilegeList;
    private VipHomeData vipHomeData;
    /**
     * Records the popup choice: 0 selects WeChat, and any other value selects Alipay through
     * getPayTypeName. It starts at 1 and is reset to 1 each time the popup is dismissed.
     */
    private int selectedPayIndex;
    /**
     * Set by requestPay just before buyVip and read when the buyVip callback returns, so the
     * parameters go to the SDK that matches the request.
     */
    private String payType;
    private BroadcastReceiver wechatPayReceiver;

    /**
     * The fields are set up in the constructor, so the receiver already exists when onCreate
     * registers it.
     */
    public RechageVipActivity() {
        selectedPayIndex = 1;
        privilegeList = new ArrayList<>();
        wechatPayReceiver = new BroadcastReceiver() {
            private int payStatus;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "wechat_pay_action")) {
                    // If the extra is missing, the value falls back to 9. That becomes "9" in
                    // handlePayResult, which has no case for it and takes the default branch.
                    payStatus = intent.getIntExtra("wechat_pay_status", 9);
                    handlePayResult(String.valueOf(payStatus));
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechage_vip);
        ButterKnife.inject(this);

        registerPayReceiver();
        initView();
        loadVipData();
    }

    /**
     * The receiver listens only for wechat_pay_action and is guarded by
     * AppApplication.BROADCAST_PERMISSION, so only senders holding that permission reach it.
     * onDestroy unregisters it.
     */
    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_pay_action");
        registerReceiver(wechatPayReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void initView() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, ivTitleBarBack, tvTitleBarCenter, "VIP特权");
        getVipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onSuccess refills this same privilegeList instance rather than assigning a new one, then
        // notifies this adapter.
        privilegeAdapter = new RechargeVipActivityRvAdapter(this, privilegeList);
        getVipRecyclerView.setAdapter(privilegeAdapter);
    }

    private void loadVipData() {
        LeanCloudApi.getHomeVipData(RechageVipActivity.this);
    }

    private void setSelectedPayIndex(int index) {
        selectedPayIndex = index;
    }

    /**
     * Maps the index to the channel string that is sent to buyVip and switched on in
     * onPayParamsReceived. 0 gives "wx"; 1 or any other value, such as 2 or -1, gives "alipay".
     */
    private String getPayTypeName(int type) {
        if (type == 0) {
            return "wx";
        } else if (type == 1) {
            return "alipay";
        } else {
            return "alipay";
        }
    }

    /**
     * Opens the page with no extras; the page loads its own data in onCreate.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechageVipActivity.class);
        activity.startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                RechageVipActivity.this.finish();
                break;
            case R.id.rechargeVip_getVipTv:
                // The dialog shows the loaded avatar, or null if the data has not arrived yet. Its
                // pay button only dismisses the dialog, and the chosen price reaches this activity
                // through the dismiss listener's onDismiss.
                getVipDialog = new GetVipDialog.Builder(RechageVipActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setContentView(R.layout.dialog_get_vip)
                        .setTheme(R.style.transparent_dialog)
                        .setImage(R.id.getVipDialog_imageView, vipHomeData == null ? null : vipHomeData.getAvatar())
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(R.id.getVipDialog_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getVipDialog.dismiss();
                            }
                        })
                        .create();
                getVipDialog.show();
                // The listener is this activity, whose onDismiss opens the pay-method popup.
                getVipDialog.setDismissListener(this);
                break;
            default:
                break;

        }
    }

    @Override
    public void onSuccess(VipHomeData data) {
        // Keeps the result so the purchase dialog can show its avatar. All three images use the
        // loading drawable as both placeholder and error image.
        JsonUtil.printJson(data);
        vipHomeData = data;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        Glide.with(RechageVipActivity.this)
                .load(data.getBackground())
                .apply(options)
                .into(backgroundImage);
        Glide.with(RechageVipActivity.this)
                .load(data.getAvatar())
                .apply(options)
                .into(avatarImage);
        // A null or empty rank URL hides the badge. Otherwise the badge is made visible again,
        // because an earlier load, such as the one before a payment reload, may have hidden it.
        if (data.getViprank() == null || data.getViprank().equals("")) {
            vipRankImage.setVisibility(View.GONE);
        } else {
            vipRankImage.setVisibility(View.VISIBLE);
            Glide.with(RechageVipActivity.this)
                    .load(data.getViprank())
                    .apply(options)
                    .into(vipRankImage);
        }
        vipNameText.setText(data.getName());
        // The list is cleared before adding, so a reload after a successful payment does not
        // duplicate the privileges.
        privilegeList.clear();
        privilegeList.addAll(data.getPrivilegeDtoList());
        privilegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(AVException error) {
        ToastUtil.showToast(error.getLocalizedMessage());
    }

    /**
     * A null price opens no popup.
     */
    @Override
    public void onDismiss(VipPriceData priceData) {
        if (priceData != null) {
            showPayDialog(priceData);
        }
    }

    private void showPayDialog(final VipPriceData priceData) {
        // Builds the bottom popup for choosing Alipay or WeChat. selectedPayIndex is 1 (Alipay)
        // when the popup opens, because each dismissal resets it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_payway_select, null);
        LinearLayout popContentLayout = (LinearLayout) contentView.findViewById(R.id.rl_pay_select_content);
        LinearLayout aliPayWayLayout = (LinearLayout) contentView.findViewById(R.id.ll_payway_alipay);
        final ImageView aliCheckImage = (ImageView) contentView.findViewById(R.id.iv_payways_alipay);
        LinearLayout weChatPayWayLayout = (LinearLayout) contentView.findViewById(R.id.ll_payway_wechat);
        final ImageView weChatCheckImage = (ImageView) contentView.findViewById(R.id.iv_payways_wechat);
        TextView payButtonText = (TextView) contentView.findViewById(R.id.tv_payways_cancel_or_pay);

        popContentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The final true makes the popup focusable, so it takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.style_payway_select_popup_animation);
        // The anchor view only supplies the window token; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of the window.
        popupWindow.showAtLocation(ivTitleBarBack, Gravity.BOTTOM, 0, 0);
        // Dims the activity to alpha 0.4 while the popup shows; the dismiss listener restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                // Each later popup starts with Alipay chosen, whatever was picked last time.
                setSelectedPayIndex(1);
            }
        });

        aliPayWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPayIndex(1);
                aliCheckImage.setImageResource(R.mipmap.payways_checked_presenter);
                weChatCheckImage.setImageResource(R.mipmap.payways_nomarl_presenter);
            }
        });
        weChatPayWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPayIndex(0);
                aliCheckImage.setImageResource(R.mipmap.payways_nomarl_presenter);
                weChatCheckImage.setImageResource(R.mipmap.payways_checked_presenter);
            }
        });
        payButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPay must run before dismiss. The dismiss listener resets the index to 1,
                // so a WeChat choice (index 0) read afterwards would be sent as "alipay".
                requestPay(priceData);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fixes the channel in payType for onPayParamsReceived, then asks the backend for payment
     * parameters for this price. The callback hands them on, or shows a failure toast.
     */
    private void requestPay(VipPriceData priceData) {
        payType = getPayTypeName(selectedPayIndex);
        LeanCloudApi.buyVip(priceData, payType, new LeanCloudApi.OnRequestBuyVipListener() {
            @Override
            public void onSuccess(Object object) {
                onPayParamsReceived(object);
            }

            @Override
            public void onError(AVException e) {
                onBuyVipError(e);
            }
        });
    }

    public void onBuyVipError(AVException error) {
        ToastUtil.showMessage("请求支付失败");
    }

    /**
     * Routes by the payType stored in requestPay: "alipay" sends the params to payWithAlipay and
     * "wx" sends them to payWithWechat; any other value does nothing.
     */
    public void onPayParamsReceived(Object params) {
        switch (payType) {
            case "alipay":
                payWithAlipay(params);
                break;
            case "wx":
                payWithWechat(params);
                break;
            default:
                break;
        }
    }

    /**
     * The phone and storage permission request is issued first. The Alipay call blocks, so it runs
     * on its own thread and posts the result map to payResultHandler as message 1.
     */
    private void payWithAlipay(final Object params) {
        requestPhoneAndStoragePermissions();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechageVipActivity.this);
                // params becomes the order string through String.valueOf; true lets the SDK show
                // its loading indicator.
                Map<String, String> result = alipay.payV2(String.valueOf(params), true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus;

            switch (msg.what) {
                case 1:
                    // Reads the resultStatus entry from the SDK's result map and passes it on
                    // unchanged.
                    resultStatus = (String) ((Map) msg.obj).get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    handlePayResult(resultStatus);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks for both permissions together when either one is not yet granted. The answer arrives in
     * onRequestPermissionsResult under request code 1002.
     */
    private void requestPhoneAndStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    1002);
        }
    }

    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only 1002, the code used above, is handled. An empty result array, as on an interrupted
        // request, shows the denied toast. Any single denial also shows the denied toast, and only
        // all-granted shows the authorized toast.
        switch (requestCode) {
            case 1002: {
                if (grantResults.length == 0) {
                    showToast(RechageVipActivity.this, getString(R.string.permission_denied));
                    break;
                }
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        showToast(RechageVipActivity.this, getString(R.string.permission_denied));
                        return;
                    }
                }
                showToast(RechageVipActivity.this, getString(R.string.permission_authorized));
            }
        }
    }

    private void payWithWechat(Object params) {
        // Registers the app with the WeChat SDK, then fills PayReq from the params map under the
        // keys app_id, partnerid, prepay_id, package, nonce_str, timestamp and sign, casting each
        // value to String. Results are read by wechatPayReceiver from wechat_pay_action
        // broadcasts.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        Map map = (Map) params;
        req.appId = (String) map.get("app_id");
        req.partnerId = (String) map.get("partnerid");
        req.prepayId = (String) map.get("prepay_id");
        req.packageValue = (String) map.get("package");
        req.nonceStr = (String) map.get("nonce_str");
        req.timeStamp = (String) map.get("timestamp");
        req.sign = (String) map.get("sign");
        api.sendReq(req);
    }

    /**
     * Shared by both channels. "9000" and "0" show success and reload the VIP data so the page
     * shows the new status. "6001" and "-1" show failure, and "-2" shows cancellation. Anything
     * else, such as "9" from a broadcast with no status, shows the abnormal toast.
     */
    private void handlePayResult(String resultStatus) {
        switch (resultStatus) {
            case "9000":
                ToastUtil.showToast("支付成功");
                loadVipData();
                break;
            case "6001":
                ToastUtil.showToast("支付失败");
                break;
            case "-1":
                ToastUtil.showToast("支付失败");
                break;
            case "-2":
                ToastUtil.showToast("支付取消");
                break;
            case "0":
                ToastUtil.showToast("支付成功");
                loadVipData();
                break;
            default:
                ToastUtil.showToast("支付异常");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPayReceiver in onCreate, so each page instance releases the receiver
        // it registered.
        unregisterReceiver(wechatPayReceiver);
    }
}
