/*
 * Handles the SMS-code step of phone login. It shows the phone number passed in the Intent,
 * requests a code through the "get_sms_code" cloud function with a 30-second resend countdown, and
 * signs up or logs in with phone and code. When the Intent carries a login_type of qq, weibo or
 * weixin, the logged-in user is also linked to that platform's auth data taken from the passed
 * UserLoginMessage. After a login, any locally stored cart is merged to the server through
 * LeanCloudApi, which reports back through this class's onSuccess and onError. finish broadcasts
 * the outcome to the caller's receiver_action, and notifyLoginSucceed adds a "login_succeed"
 * broadcast.
 */
package com.garvomex.mengqu.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.model.user.UserLoginMessage;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLoginActivity extends AppCompatActivity implements LeanCloudApi.onMergeToCartList {

    /**
     * The five view fields are package-visible so the view injector can assign them. They are set
     * in onCreate before any other method uses them.
     */
    ImageView backIcon;
    TextView phoneNumberText;
    EditText messageEdit;
    TextView sendCodeText;
    Button completeButton;

    /**
     * Page name passed to the MobclickAgent page start and end calls in onResume and onPause.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * handler
     */
    Handler handler = new Handler();
    /**
     * 倒计时
     */
    private int countdown;
    /**
     * 加载对话框
     */
    private MyLoadingDialog loadingDialog;
    /**
     * 登录类型
     */
    private String sourceType;
    /**
     * 返回的action
     */
    private String receiverAction;
    /**
     * 用户登录的信息
     */
    private UserLoginMessage loginMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_login_activity);
        // Injection must come before initData, which writes to phoneNumberText and attaches a
        // watcher to messageEdit.
        ButterKnife.inject(this);
        setFullScreen();
        // initData reads every Intent extra this class keeps in fields. finish and the third-party
        // branch depend on receiverAction, sourceType and loginMessage being set here.
        initData();
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //接收启动的目标action
        receiverAction = getIntent().getStringExtra("receiver_action");
        //获取信息type
        sourceType = getIntent().getStringExtra("type");
        //获取用户登录的信息
        loginMessage = (UserLoginMessage) this.getIntent().getSerializableExtra
                ("userLoginMessage");
        //填入电话号码
        phoneNumberText.setText(getIntent().getStringExtra("phone_number"));

        // Only afterTextChanged does work. It switches the complete button between its clickable
        // and unclickable look on every edit.
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is on the raw text, so a code of only spaces enables the button.
                // loginWithCode trims it and then rejects it as empty.
                if (!s.toString().equals("")) {
                    completeButton.setClickable(true);
                    completeButton.setBackgroundResource(R.drawable.next_button_11e);
                } else {
                    completeButton.setClickable(false);
                    completeButton.setBackgroundResource(R.drawable.next_button_11f);
                }


            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, chosen by view id.
        switch (view.getId()) {
            case R.id.inputMessageActivityIvBack:
                // The keyboard is hidden using the back icon as the anchor view before the
                // activity closes.
                KeyboardUtil.hideKeyboard(backIcon);
                finish();
                break;
            case R.id.inputMessageActivityTextViewGetMessage:
                requestSmsCode();
                break;
            case R.id.inputMessageActivityButtonComplete:

                // A missing login_type means plain phone-code login. Any value means the user came
                // from a third-party sign-in and must be linked after login.
                String thirdPartyType = getIntent().getStringExtra("login_type");

                KeyboardUtil.hideKeyboard(completeButton);
                if (thirdPartyType == null) {
                    loginWithCode();
                } else {
                    // The third-party paths send the untrimmed phone number and code, unlike
                    // loginWithCode, and show no loading dialog.
                    String phoneNumber = phoneNumberText.getText().toString();
                    String smsCode = messageEdit.getText().toString();

                    // There is no default case, so a login_type other than these three strings
                    // does nothing.
                    switch (thirdPartyType) {
                        case "qq":
                            // First signs up or logs in by phone and code. Only on success does it
                            // attach the QQ identity, so a wrong code ends with an error toast and
                            // no linking.
                            AVUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, smsCode, new
                                    LogInCallback<AVUser>() {
                                        @Override
                                        public void done(final AVUser aVUser, AVException e) {
                                            if (e == null) {
                                                aVUser.put("qq", loginMessage.getQqid());
                                                // The qq id is stored on the user and authData is
                                                // blanked before associateWithAuthData saves the new
                                                // openid, token and expiry under the "qq" platform.
                                                aVUser.put("authData", "");
                                                //关联三方账号
                                                Map<String, Object> authData = new HashMap<>();
                                                authData.put("openid", loginMessage.getQqid());
                                                authData.put("access_token", loginMessage
                                                        .getQq_access_token());
                                                authData.put("expires_at", loginMessage
                                                        .getQq_expires_in());
                                                aVUser.associateWithAuthData(authData, "qq",
                                                        new SaveCallback() {
                                                            @Override
                                                            public void done(AVException e) {
                                                                // If linking fails, the phone login has already
                                                                // succeeded. The user stays logged in and on this
                                                                // screen, and only sees the error.
                                                                if (e != null) {
                                                                    ToastUtil.showToast(e.getMessage());
                                                                    return;
                                                                }
                                                                ToastUtil.showToast("登录成功");
                                                                //合并购物车
                                                                syncCartToServer();
                                                                MobclickAgent.onProfileSignIn("QQ", "userID");

                                                                MainActivity.start(MessageLoginActivity
                                                                        .this, 3);
                                                            }
                                                        });
                                            } else {
                                                ToastUtil.showToast(e.getMessage());
                                            }
                                        }
                                    });

                            break;
                        // Same flow as qq, except the auth data keys the id as "uid" and the
                        // platform name is "weibo".
                        case "weibo":
                            AVUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, smsCode, new
                                    LogInCallback<AVUser>() {
                                        @Override
                                        public void done(final AVUser aVUser, AVException e) {

                                            if (e == null) {
                                                aVUser.put("weibo", loginMessage.getWeibo_id());
                                                aVUser.put("authData", "");
                                                Map<String, Object> authData = new HashMap<>();
                                                authData.put("uid", loginMessage.getWeibo_id());
                                                authData.put("expires_at", loginMessage
                                                        .getWeibo_expires_in());
                                                authData.put("access_token", loginMessage
                                                        .getWeibo_access_token());

                                                aVUser.associateWithAuthData(authData, "weibo",
                                                        new SaveCallback() {
                                                            @Override
                                                            public void done(AVException e) {
                                                                if (e != null) {
                                                                    ToastUtil.showToast(e.getMessage());
                                                                    return;
                                                                }
                                                                ToastUtil.showToast("登录成功");
                                                                syncCartToServer();
                                                                MobclickAgent.onProfileSignIn("WeiBo", "userID");
                                                                MainActivity.start(MessageLoginActivity
                                                                        .this, 3);
                                                            }
                                                        });
                                            } else {
                                                ToastUtil.showToast(e.getMessage());
                                            }
                                        }
                                    });

                            break;
                        // Same flow as qq with "openid" and the "weixin" platform. Here the weixin
                        // id and token come from loginMessage.
                        case "weixin":
                            AVUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, smsCode, new
                                    LogInCallback<AVUser>() {
                                        @Override
                                        public void done(final AVUser aVUser, AVException e) {

                                            if (e == null) {
                                                aVUser.put("weixin", loginMessage.getWeixin_id());
                                                aVUser.put("authData", "");

                                                Map<String, Object> authData = new HashMap<>();
                                                authData.put("openid", loginMessage.getWeixin_id());
                                                authData.put("expires_at", loginMessage
                                                        .getWeixin_expires_in());
                                                authData.put("access_token", loginMessage
                                                        .getWeixin_access_token());
                                                aVUser.associateWithAuthData(authData, "weixin",
                                                        new SaveCallback() {
                                                            @Override
                                                            public void done(AVException e) {
                                                                if (e != null) {
                                                                    ToastUtil.showToast(e.getMessage());
                                                                    return;
                                                                }
                                                                ToastUtil.showToast("登录成功");
                                                                syncCartToServer();
                                                                MobclickAgent.onProfileSignIn("weixin", "userID");
                                                                MainActivity.start(MessageLoginActivity
                                                                        .this, 3);
                                                            }
                                                        });
                                            } else {
                                                ToastUtil.showToast(e.getMessage());
                                            }
                                        }
                                    });

                            break;
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    @SuppressLint("SetTextI18n")
    private void requestSmsCode() {
        String phoneNumber = phoneNumberText.getText().toString();
        // Worked trace: the text shows 30s now, and the first run one second later shows 29 then
        // sets countdown to 28. At 0 it shows 0s and sets -1. The run after that, about 31 seconds
        // in, restores the plain label and makes the text clickable again.
        countdown = 29;
        // Disabling the text before the request blocks a second request until the countdown ends,
        // whatever the cloud call returns.
        sendCodeText.setClickable(false);
        sendCodeText.setTextColor(ContextCompat.getColor(AppApplication.getContext(), R.color.send_code_text_be));
        sendCodeText.setText("重新获取(30s)");
        //开启countdown计时
        handler.postDelayed(countdownRunnable, 1000);
        // 调用短信API请求短信验证码接口
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // The cloud function receives the displayed phone number under "phoneNumber". A failure
        // shows its message, but the countdown keeps running.
        AVCloud.callFunctionInBackground("get_sms_code", params, new FunctionCallback() {
            @Override
            public void done(Object o, AVException e) {
                if (e == null) {
                    ToastUtil.showToast("正在获取短信验证码");
                } else {
                    ToastUtil.showToast(e.getMessage());
                }

            }
        });
    }

    /**
     * 点击完成验证登录
     * 验证码登录
     */
    private void loginWithCode() {
        // A new dialog is built on every press and replaces the reference. finish and onDestroy
        // dismiss only the newest one.
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                .setBackgroundColor(Color.WHITE)
                .setLoadingColor(Color.RED)
                .setHintText("正在登录中...")
                .setHintTextSize(14.0F)
                .setHintTextColor(Color.BLACK)
                .setCancelable(false);

        final String phoneNumber = phoneNumberText.getText().toString().trim();
        String smsCode = messageEdit.getText().toString().trim();
        // An empty trimmed code shows a toast and never shows the dialog or starts a login
        // request.
        if (!TextUtils.isEmpty(smsCode)) {
            loadingDialog.show();
            AVUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, smsCode, new
                    LogInCallback<AVUser>() {
                @Override
                public void done(AVUser aVUser, AVException e) {
                    // The dialog is dismissed as soon as the callback arrives, before success or
                    // failure is handled.
                    loadingDialog.dismiss();
                    if (e == null) {
                        ToastUtil.showToast("登录成功");
                        // Login success is reported by syncCartToServer, either directly when
                        // there is no local cart or through onSuccess.
                        syncCartToServer();
                    } else {
                        // Code 210 shows a wrong-code toast. Any other failure shows the error
                        // message.
                        if (e.getCode() == 210) {
                            ToastUtil.showToast("验证码错误");
                        } else {
                            ToastUtil.showToast(e.getMessage());
                        }
                    }

                }

            });
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast("验证码不能为空");
        }
        // This is posted on every call, even when the code was empty. If no callback has arrived
        // within 30 seconds, the dialog is dismissed anyway.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 30000);
    }

    /**
     * 合并购物车
     */
    private void syncCartToServer() {
        // The locally saved cart is read as JSON under the "cartList" key. An empty string means
        // there is nothing to merge, and login success is reported at once.
        String json = SPUtils.getCartJson(getApplicationContext(), "cartList");
        if (!json.equals("")) {
            Gson gson = new Gson();
            // Gson uses the TypeToken to turn the JSON into a list of stores, each holding its
            // goods list.
            List<StoreBean> cartList = gson.fromJson(json, new TypeToken<List<StoreBean>>() {
            }.getType());
            List<String> skuList = new ArrayList<String>();
            List<String> spuIdList = new ArrayList<String>();
            List<Integer> quantityList = new ArrayList<Integer>();

            // The cart is flattened into three parallel lists with one entry per goods item at the
            // same index. For example, stores with 2 and 1 goods give three entries in each list.
            for (int i = 0; i < cartList.size(); i++) {
                for (int j = 0; j < cartList.get(i).getGoodsList().size(); j++) {
                    // Each goods item's spec is sent as the sku, its remark as the spu id, and its
                    // stock as the quantity.
                    skuList.add(cartList.get(i).getGoodsList().get(j).getSpec());
                    spuIdList.add(cartList.get(i).getGoodsList().get(j)
                            .getRemark());
                    quantityList.add(cartList.get(i).getGoodsList().get(j).getStock());
                }
            }
            // The merge runs in the background and calls onSuccess or onError on this activity.
            LeanCloudApi.mergeSkuListToShoppingCart(spuIdList, skuList,
                    quantityList, this);
        } else {
            notifyLoginSucceed();
        }
    }

    @Override
    public void onError(String message) {
        // A merge failure only shows the message. The activity stays open with the user already
        // logged in, and no success broadcast is sent.
        ToastUtil.showToast(message);
    }


    @Override
    public void onSuccess(boolean result) {
        // Any success callback reports login success; the boolean result is not examined.
        notifyLoginSucceed();
    }

    /**
     * 返回登录成功
     */
    void notifyLoginSucceed() {
        // finish runs first and already sends the receiverAction broadcast. The generic
        // "login_succeed" broadcast follows it.
        finish();
        sendBroadcast(new Intent("login_succeed"));
    }

    /**
     * 返回 下个页面刷新UI
     */
    @Override
    public void finish() {
        //如果登录成功
        AVUser currentUser = AVUser.getCurrentUser();
        // The result is broadcast only if the caller supplied receiver_action. Success is judged
        // by whether a current user exists, not by how this screen ended, so backing out while
        // already logged in also reports login_succeed.
        if (receiverAction != null) {
            Intent intent = new Intent();
            intent.setAction(receiverAction);
            if (currentUser != null) {
                intent.putExtra("login_status", "login_succeed");
                // The type extra sends the caller's own type value back, so it can tell which
                // entry point finished.
                intent.putExtra("type", sourceType);
            } else {
                intent.putExtra("login_status", "login_failed");
            }
            sendBroadcast(intent);
        }
        // loadingDialog is null when loginWithCode never ran, as on the back button or the
        // third-party paths.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.finish();
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume are paired with the page end and pause calls in onPause for the
        // same tag.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    /**
     * 30s倒计时Runnable
     */
    Runnable countdownRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // The runnable re-posts itself once per second while countdown is zero or more, then
            // stops and restores the send-code text.
            if (countdown < 0) {
                sendCodeText.setTextColor(ContextCompat.getColor(AppApplication.getContext(), R.color.send_code_text_c4));
                sendCodeText.setText("重新获取");
                sendCodeText.setClickable(true);
            } else {
                sendCodeText.setText("重新获取(" + countdown + "s)");
                // It re-posts before decrementing, so the value just shown is one above the value
                // the next run will show.
                handler.postDelayed(this, 1000);
                countdown--;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from touching sendCodeText after the
        // activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        // The dialog is dismissed only when the activity is really finishing, not when it is being
        // recreated.
        if (loadingDialog != null && isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
