/*
 * Runs the phone login screen: password or SMS-code sign-in through AVUser, plus QQ, Weibo and
 * WeChat authorization. Clicks and keyboard actions arrive in onClick and onEditorAction, which
 * route to login, sendSmsCode or one of the three third-party starters. Each third-party path asks
 * a cloud function whether the account is already linked. If it is, it logs in with the auth data;
 * if not, it turns the login button into a phone-binding step. Every success ends in
 * onLoginSuccess, whose overridden finish either broadcasts the outcome or returns to
 * MainActivity. Fields such as isLoginPending, loadingDialog and countdownSeconds are shared
 * between click handlers, SDK callbacks and delayed runnables.
 */
package com.garvomex.mengqu.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.RegularUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that initViews can register this one instance on every
 * clickable view and every editor field, with the view id or action id choosing the branch.
 */
public class LoginActivity extends BaseActivity implements OnClickListener, OnEditorActionListener {

    /**
     * Holds the runtime class name, so a subclass reports its own name; onResume and onPause use
     * it as the page name for analytics timing.
     */
    private final String logTag = getClass().getName();

    /**
     * Taken from the "isSetting" extra and false when absent; when true, finish opens MainActivity
     * instead of sending the result broadcast.
     */
    private boolean isFromSetting;
    /**
     * Intent action for the result broadcast; when null, finish sends no broadcast at all.
     */
    private String receiverAction;
    /**
     * Copied back as the "type" extra, but only when finish finds a logged-in user.
     */
    private String requestType;

    /**
     * Decides which input layout updateLoginLayout shows and which credential login() reads; the
     * switch-mode click flips it.
     */
    private Boolean isPasswordMode = true;// 默认密码登录,否则为验证码登录
    private Boolean isPasswordVisible = false;// 默认密码不可见
    /**
     * Set just before a login request starts and cleared by the request callback or the 30-second
     * timeout. Whichever of the two runs first clears it, which turns the other into a no-op.
     */
    private Boolean isLoginPending = false;

    /**
     * Seconds left before an SMS code can be requested again; sendSmsCode seeds it and
     * countdownRunnable counts it down.
     */
    private int countdownSeconds;
    Handler handler = new Handler();
    /**
     * Ticks once per second after sendSmsCode posts it. With a seed of 29, the label shows 29 at
     * one second and 0 at thirty seconds. At thirty-one seconds the value is -1, so the label is
     * restored and clickable again.
     */
    Runnable countdownRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {

            // Reached only once the value has gone below zero, so the final 0 is still shown for a
            // full second before the link comes back.
            if (countdownSeconds < 0) {
                getCodeText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.common_color_blue));
                getCodeText.setText("重新获取");
                getCodeText.setClickable(true);
            } else {
                getCodeText.setText("重新获取(" + countdownSeconds + "s)");
                // The runnable reposts itself before decrementing, so the value shown on this tick
                // is the one just read. Each tick keeps exactly one pending post, until the
                // negative branch stops the chain.
                handler.postDelayed(this, 1000);
                countdownSeconds--;
            }
        }
    };

    // 第三方授权(微博登录)
    private SsoHandler weiboSsoHandler;

    // 第三方授权(微信登录)
    @SuppressLint("HandlerLeak")
    private Handler wechatHandler = new Handler() {
        // Handles only message 0x01, which the worker thread started in onResume sends with the
        // raw token response as its obj. Because the handler is created while the activity is
        // constructed, the parsing and UI work in handleWeixinAuthResponse run on the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    handleWeixinAuthResponse(msg.obj);
                    break;
            }
        }
    };

    // 第三方授权(QQ登录)
    private IUiListener qqLoginListener = new IUiListener() {

        // Parses the QQ login result. Every key is read with getString, so if any one is absent a
        // JSONException is thrown, caught at the bottom and only printed, and the flow stops with
        // no message to the user.
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                final String openId = jsonObject.getString("openid");
                String ret = jsonObject.getString("ret");
                final String accessToken = jsonObject.getString("access_token");
                String payToken = jsonObject.getString("pay_token");
                final String expiresIn = jsonObject.getString("expires_in");
                String pf = jsonObject.getString("pf");
                String pfKey = jsonObject.getString("pfkey");
                String msg = jsonObject.getString("msg");
                String loginCost = jsonObject.getString("login_cost");
                String queryAuthorityCost = jsonObject.getString("query_authority_cost");
                String authorityCost = jsonObject.getString("authority_cost");

                // The lookup sends only the openid, under the key "qq", to the cloud function that
                // reports whether this QQ account is already linked to a user.
                final Map<String, String> queryParams = new HashMap<>();
                queryParams.put("qq", openId);
                final Map<String, String> associateData = new HashMap<>();
                associateData.put("ret", ret);
                associateData.put("openid", openId);
                associateData.put("access_token", accessToken);
                associateData.put("pay_token", payToken);
                associateData.put("expires_at", expiresIn);
                associateData.put("pf", pf);
                associateData.put("pfkey", pfKey);
                associateData.put("msg", msg);
                associateData.put("login_cost", loginCost);
                associateData.put("query_authority_cost", queryAuthorityCost);
                associateData.put("authority_cost", authorityCost);
                AVCloud.callFunctionInBackground("query_user_by_qq", queryParams, new FunctionCallback() {
                    @Override
                    public void done(Object object, AVException e) {
                        if (e != null) { ToastUtil.show(e.getMessage()); return; }
                        // The cloud function's result is treated as a plain boolean: true means a
                        // user already carries this QQ id.
                        boolean isqqExists = (boolean) object;
                        if (isqqExists) {
                            // 执行登录操作
                            ToastUtil.show("已绑定手机");
                            // A linked account logs in straight from the QQ token, its expiry
                            // value and openid under the platform name "qq", without any phone
                            // step.
                            AVUser.loginWithAuthData(AVUser.class,
                                    new AVUser.AVThirdPartyUserAuth(accessToken, expiresIn, "qq", openId),
                                    new LogInCallback<AVUser>() {

                                        @Override
                                        public void done(AVUser user, AVException e) {
                                            if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                            ToastUtil.show("登录成功");
                                            MobclickAgent.onProfileSignIn("QQ", "userID");
                                            onLoginSuccess();
                                        }
                                    });

                        } else {
                            // For an unlinked account the screen switches to binding. The login
                            // button's listener is replaced, so later taps no longer reach the
                            // btn_login case in onClick for the rest of this activity's life.
                            ToastUtil.show("请先绑定手机");
                            bindPhoneLayout.setVisibility(View.GONE);
                            switchLoginModeText.setVisibility(View.GONE);
                            bindHintText.setText("请绑定手机");
                            loginButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The binding tap reads the phone and SMS code untrimmed,
                                    // unlike login(). It also skips the format check and does not
                                    // show the loading dialog.
                                    AVUser.signUpOrLoginByMobilePhoneInBackground(phoneEdit.getText().toString(),
                                            smsCodeEdit.getText().toString(), new LogInCallback<AVUser>() {
                                                @Override
                                                public void done(AVUser avUser, AVException e) {
                                                    if (e == null) {
                                                        // Only after the phone login succeeds is the QQ
                                                        // openid put on the user and linked as "qq" auth
                                                        // data. The toast and finish wait for the
                                                        // SaveCallback, so a failed link shows its error and
                                                        // leaves the screen open.
                                                        avUser.put("qq", openId);
                                                        Map<String, Object> qqMap = new HashMap<>();
                                                        qqMap.put("openid", openId);
                                                        qqMap.put("access_token", accessToken);
                                                        qqMap.put("expires_at", expiresIn);
                                                        avUser.associateWithAuthData(qqMap, "qq", new SaveCallback() {
                                                            @Override
                                                            public void done(AVException e) {
                                                                if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                                                ToastUtil.show("登录成功");
                                                                MobclickAgent.onProfileSignIn("QQ", "userID");
                                                                onLoginSuccess();
                                                            }
                                                        });
                                                    } else {
                                                        ToastUtil.show(e.getMessage());
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Shows the SDK's error message, detail and code run together in one toast, with no
        // separators between them.
        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getApplicationContext(),
                    uiError.errorMessage + uiError.errorDetail + uiError.errorCode, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "cancle", Toast.LENGTH_SHORT).show();
        }
    };
    // 登录控件
    private Button loginButton;
    private LinearLayout noNetworkLayout;
    private LinearLayout loginLayout;
    private LinearLayout bindPhoneLayout;
    private TextView bindHintText;
    private LinearLayout smsLoginLayout;
    private LinearLayout passwordLoginLayout;
    private AutoCompleteTextView phoneEdit;
    private EditText passwordEdit;
    private ImageView passwordVisibilityIcon;
    private EditText smsCodeEdit;
    private TextView getCodeText;
    private TextView switchLoginModeText;

    //网络请求正在加载对话框
    private MyLoadingDialog loadingDialog;


    /**
     * Order matters here. Extras are read first so finish can use them. Views must exist before
     * updateLoginLayout touches them. The session check runs last, so an already logged-in user
     * leaves at once through finish, which reports success.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        readIntentExtras();

        hideStatusBar();
        initViews();
        updateLoginLayout();

        if (AVUser.getCurrentUser() != null) {
            onLoginSuccess();
        }
    }

    /**
     * Missing extras leave isFromSetting false and the two strings null, and finish then takes its
     * plain path.
     */
    private void readIntentExtras() {
        isFromSetting = getIntent().getBooleanExtra("isSetting", false);
        receiverAction = getIntent().getStringExtra("receiver_action");
        requestType = getIntent().getStringExtra("type");
    }

    /**
     * Sets the fullscreen window flag, which hides the status bar for the whole time this activity
     * is shown.
     */
    private void hideStatusBar() {
        Window window = getWindow();
        // 隐藏Activity顶部的状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Looks up and wires every view field. It must run before updateLoginLayout or any click,
     * since those read the fields without null checks.
     */
    private void initViews() {

        // 初始化loginLayout
        loginLayout = (LinearLayout) findViewById(R.id.lay_login);
        // 初始化bindPhoneLayout
        bindPhoneLayout = (LinearLayout) findViewById(R.id.lay_phone_bind);
        //网络报错时显示的noNetworkLayout
        noNetworkLayout = (LinearLayout) findViewById(R.id.lay_no_network);
        noNetworkLayout.setOnClickListener(this);
        TouchUtil.setupTouchListener(loginLayout, this);
        bindHintText = (TextView) findViewById(R.id.txt_tip);
        // 关闭按钮
        ImageView loginCloseBtn = (ImageView) findViewById(R.id.btn_login_close);
        loginCloseBtn.setBackground(getResources().getDrawable(R.drawable.ic_close));
        loginCloseBtn.setOnClickListener(this);

        // ContentLayout
        smsLoginLayout = (LinearLayout) findViewById(R.id.lay_sms_login);
        passwordLoginLayout = (LinearLayout) findViewById(R.id.lay_password_login);
        smsCodeEdit = (EditText) findViewById(R.id.edtx_sms_code);
        smsCodeEdit.setOnEditorActionListener(this);
        smsCodeEdit.setClickable(true);
        passwordEdit = (EditText) findViewById(R.id.edtx_password);
        // Masked text input at start. togglePasswordVisibility switches between this combination
        // and plain TYPE_CLASS_TEXT.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordEdit.setOnEditorActionListener(this);
        passwordEdit.setClickable(true);
        passwordVisibilityIcon = (ImageView) findViewById(R.id.ic_password_visibility);
        passwordVisibilityIcon.setClickable(true);
        passwordVisibilityIcon.setOnClickListener(this);
        getCodeText = (TextView) findViewById(R.id.txt_get_sms_code);
        getCodeText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.common_color_blue));
        getCodeText.setClickable(true);
        getCodeText.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        loginButton.setClickable(true);
        switchLoginModeText = (TextView) findViewById(R.id.txt_switch_login_mode);
        switchLoginModeText.setOnClickListener(this);
        switchLoginModeText.setClickable(true);

        // ThirdPartLogin
        ImageView btnWeibo = (ImageView) findViewById(R.id.btn_login_weibo);
        btnWeibo.setClickable(true);
        btnWeibo.setOnClickListener(this);
        ImageView btnQq = (ImageView) findViewById(R.id.btn_login_qq);
        btnQq.setClickable(true);
        btnQq.setOnClickListener(this);
        ImageView btnWeixin = (ImageView) findViewById(R.id.btn_login_weixin);
        btnWeixin.setClickable(true);
        btnWeixin.setOnClickListener(this);

        phoneEdit = (AutoCompleteTextView) findViewById(R.id.edtx_phone);
        phoneEdit.setOnEditorActionListener(this);
        // 注册输入框文本改变的监听器
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 只要EditText发生改变就会被调用
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the phone field. Deleting the last digit greys out and
                // disables the button, and typing one digit enables it again. Until the first
                // edit, the button stays clickable as set in initViews.
                if (!s.toString().equals("")) {
                    loginButton.setClickable(true);
                    loginButton.setBackgroundResource(R.drawable.btn_login_shape);

                } else {
                    loginButton.setClickable(false);
                    loginButton.setBackgroundResource(R.drawable.btn_login_shape_gray);
                }
            }
        });
    }

    /**
     * Shows the login form only when NetworkUtil reports a connection; otherwise it shows the
     * no-network layout. Tapping that layout calls this method again as the retry.
     */
    private void updateLoginLayout() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            if (isPasswordMode) {
                smsLoginLayout.setVisibility(View.GONE);
                passwordLoginLayout.setVisibility(View.VISIBLE);
                // Each mode switch clears the credential field of the mode being shown, so a value
                // typed earlier in that mode never survives a switch back to it.
                passwordEdit.setText("");
                switchLoginModeText.setText("密码登录");
            } else {
                smsLoginLayout.setVisibility(View.VISIBLE);
                passwordLoginLayout.setVisibility(View.GONE);
                smsCodeEdit.setText("");
                switchLoginModeText.setText("验证码登录");
            }
            //让登录过的手机号，保持光标处于最后一位
            int lengthOfPhone = phoneEdit.getText().length();
            if (0 != lengthOfPhone) {
                phoneEdit.setSelection(lengthOfPhone);
            }
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the flag that onClick has already flipped: true shows the text as typed, false masks
     * it again, and the icon changes to match.
     */
    private void togglePasswordVisibility() {
        if (isPasswordVisible) {
            passwordVisibilityIcon.setImageResource(R.drawable.ic_password_visibility_on);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);//密码可见
        } else {
            passwordVisibilityIcon.setImageResource(R.drawable.ic_password_visibility_off);
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码不可见
        }
        // 将光标移到末尾
        if (passwordEdit.getText() != null) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    /**
     * The countdown starts at once and does not depend on the request's result. The phone number
     * is sent as typed, untrimmed and unchecked.
     */
    @SuppressLint("SetTextI18n")
    private void sendSmsCode() {
        String phoneNumber = phoneEdit.getText().toString();

        // Seeded one below the 30 shown in the label, because the first tick one second later
        // displays 29 and not 30 again.
        countdownSeconds = 29;
        getCodeText.setClickable(false);
        getCodeText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.common_sms_code_disclickable));
        getCodeText.setText("重新获取(30s)");
        handler.postDelayed(countdownRunnable, 1000);

        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // Asks the "get_sms_code" cloud function to send a code to phoneNumber; either outcome
        // only shows a toast.
        AVCloud.callFunctionInBackground("get_sms_code", params, new FunctionCallback() {
            @Override
            public void done(Object o, AVException e) {
                if (e == null) {
                    ToastUtil.show("success");
                } else {
                    ToastUtil.show(e.getMessage());
                }

            }
        });
    }

    /**
     * Every successful login path ends here. The result reporting itself lives in the overridden
     * finish.
     */
    void onLoginSuccess() {
        finish();
    }

    /**
     * 网络登录
     */
    private void login() {
        // 创建“正在登录中...”对话框
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                .setDialogBackgroundColor(Color.WHITE)
                .setLoadingColor(Color.RED)
                .setHintText("正在登录中...")
                .setHintTextSize(14.0F)
                .setHintTextColor(Color.BLACK)
                .setCancelable(false);

        // All three inputs are trimmed, so a value made only of spaces counts as empty in the
        // checks below.
        String phoneNumber = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String verifyCode = smsCodeEdit.getText().toString().trim();
        if (!isPasswordMode) {// 如果是验证码登录
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)) {
                boolean isMobilePhone = RegularUtil.isPhoneNumber(phoneNumber);
                if (isMobilePhone) {
                    // 显示“正在登录中...”对话框
                    isLoginPending = true;
                    loadingDialog.show();
                    // The SMS path uses signUpOrLoginByMobilePhoneInBackground with the
                    // verification code, while the password path below uses logInInBackground.
                    AVUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, verifyCode, new LogInCallback<AVUser>() {
                        @Override
                        public void done(AVUser user, AVException e) {
                            // 隐藏“正在登录中...”对话框
                            loadingDialog.dismiss();
                            isLoginPending = false;
                            if (e == null) {
                                // 登录成功应该做的事
                                ToastUtil.show("登录成功");
                                //跳转...
                                onLoginSuccess();
                            } else {
                                ToastUtil.show("用户名或验证码错误");
                            }
                        }
                    });

                } else {
                    ToastUtil.show("输入手机号格式错误");
                }
            } else {
                // Only one message is shown, and the phone check comes first. If both fields are
                // empty, the user sees only the empty-username message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("用户名不能为空");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("验证码不能为空");
                }
            }

        } else { // 密码登录
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
                boolean isMobilePhone = RegularUtil.isPhoneNumber(phoneNumber);
                if (isMobilePhone) {
                    isLoginPending = true;
                    loadingDialog.show();
                    AVUser.logInInBackground(phoneNumber, password, new LogInCallback<AVUser>() {
                        @Override
                        public void done(AVUser avUser, AVException e) {
                            loadingDialog.dismiss();
                            isLoginPending = false;
                            // The password path decides success with checkNoError from the base
                            // class, whereas the SMS path tests e for null.
                            if (checkNoError(e)) {
                                // 登录成功应该做的事情
                                ToastUtil.show("登录成功");
                                //跳转...
                                onLoginSuccess();

                            } else {
                                ToastUtil.show("用户名或密码错误");
                            }
                        }
                    });
                } else {
                    ToastUtil.show("输入手机号格式错误");
                }
            } else {
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("用户名不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("密码不能为空");
                }
            }
        }

        //30s后提示网络请求超时
        final MyLoadingDialog pendingDialog = loadingDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer is posted even when validation failed. In that case isLoginPending is
                // still false and nothing happens; isFinishing stops toasts after the screen is
                // closing.
                if (isLoginPending && pendingDialog == loadingDialog && !isFinishing()) {
                    isLoginPending = false;
                    ToastUtil.show("网络请求超时");
                    loadingDialog.dismiss();
                }
            }
        }, 30000);
    }

    /**
     * Routes every click registered in initViews by view id. After a third-party binding prompt,
     * the login button's listener has been replaced and its taps no longer come here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lay_no_network://没有网络时，尝试重新连接网络
                updateLoginLayout();
                break;
            case R.id.btn_login_close:// 关闭按钮
                finish();
                break;
            case R.id.btn_login:// 登录按钮

                // Moving focus to the button and hiding the keyboard before the request keeps the
                // soft keyboard from covering the loading dialog.
                loginButton.requestFocus();
                KeyboardUtil.hideKeyboard(loginButton);
                login();//网络请求
                break;
            case R.id.txt_switch_login_mode:// 切换登录方式
                // Flips between password and SMS mode; updateLoginLayout then shows the matching
                // fields and clears the newly shown one.
                isPasswordMode = isPasswordMode ? false : true;
                updateLoginLayout();
                break;
            case R.id.txt_get_sms_code:// 发送短信验证码
                sendSmsCode();
                break;
            case R.id.ic_password_visibility:// 切换密码可见性.通过isPasswordVisible改变可见性
                // The flag is flipped before togglePasswordVisibility runs, because that method
                // reads the new value.
                isPasswordVisible = isPasswordVisible ? false : true;
                togglePasswordVisibility();
                break;
            case R.id.btn_login_weibo:
                loginWithWeibo();
                break;
            case R.id.btn_login_qq:
                loginWithQq();
                break;
            case R.id.btn_login_weixin:
                loginWithWeixin();
                break;

        }
    }

    /**
     * Returns true for every action id, including unhandled ones, so the editor never applies its
     * own default handling for these fields.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                if (isPasswordMode) {
                    smsCodeEdit.setFocusable(true);
                    smsCodeEdit.setFocusableInTouchMode(true);
                    smsCodeEdit.requestFocus();
                } else {
                    passwordEdit.setFocusable(true);
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();
                }
                break;
            // The send action calls login() directly, without the focus change and keyboard hiding
            // done for the button tap.
            case EditorInfo.IME_ACTION_SEND:
                login();
                break;
        }
        return true;
    }


    /**
     * Creates a Tencent instance on each tap and starts login only when its session is not already
     * valid; otherwise the tap does nothing. The result comes back through onActivityResult to
     * qqLoginListener.
     */
    private void loginWithQq() {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", qqLoginListener);
        }
    }

    /**
     * The SSO handler is kept in a field because onActivityResult has to pass results back to this
     * same instance.
     */
    private void loginWithWeibo() {
        weiboSsoHandler = new SsoHandler(this);
        weiboSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
                // A token that is not valid ends the flow silently, with no toast.
                if (oauth2AccessToken.isSessionValid()) {
                    final String uid = oauth2AccessToken.getUid();
                    final String accessToken = oauth2AccessToken.getToken();
                    final String refreshToken = oauth2AccessToken.getRefreshToken();
                    final long expiresAtMillis = oauth2AccessToken.getExpiresTime();
                    final String expiresIn = oauth2AccessToken.getExpiresIn();
                    final String remindIn = oauth2AccessToken.getRemindIn();
                    // Turns the expiry time in milliseconds into a local date-time string. That
                    // string is what goes into both the third-party login and the stored auth
                    // data, not the raw millis.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
                    Date date = new Date(expiresAtMillis);
                    final String expiresAt = formatter.format(date);

                    final Map<String, String> queryParams = new HashMap<>();
                    queryParams.put("weibo", uid);
                    // This map of uid, formatted expiry and token is built up front. The binding
                    // step links it to the user unchanged.
                    final Map<String, Object> associateData = new HashMap<>();
                    associateData.put("uid", uid);
                    associateData.put("expires_at", expiresAt);
                    associateData.put("access_token", accessToken);
                    AVCloud.callFunctionInBackground("query_user_by_weibo", queryParams, new FunctionCallback() {
                        @Override
                        public void done(Object object, AVException e) {
                            if (e != null) { ToastUtil.show(e.getMessage()); return; }
                            boolean isWeiboExist = (boolean) object;
                            // Same pattern as the QQ path: a linked Weibo uid logs in at once, an
                            // unlinked one switches the login button into phone binding.
                            if (isWeiboExist) {
                                // 执行登录操作
                                ToastUtil.show("已绑定手机");
                                AVUser.loginWithAuthData(AVUser.class,
                                        new AVUser.AVThirdPartyUserAuth(accessToken, String.valueOf(expiresAt), "weibo", uid),
                                        new LogInCallback<AVUser>() {

                                            @Override
                                            public void done(AVUser user, AVException e) {
                                                if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                                ToastUtil.show("登录成功");
                                                MobclickAgent.onProfileSignIn("WeiBo", "userID");
                                                onLoginSuccess();
                                            }
                                        });

                            } else {
                                ToastUtil.show("请先绑定手机");
                                // From here on, the replaced listener owns the login button, so
                                // password and SMS login through onClick are no longer reachable
                                // on this screen.
                                bindPhoneLayout.setVisibility(View.GONE);
                                switchLoginModeText.setVisibility(View.GONE);
                                bindHintText.setText("请绑定手机");
                                loginButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AVUser.signUpOrLoginByMobilePhoneInBackground(phoneEdit.getText().toString(),
                                                smsCodeEdit.getText().toString(), new LogInCallback<AVUser>() {
                                                    @Override
                                                    public void done(AVUser avUser, AVException e) {
                                                        if (e == null) {
                                                            // The uid is put on the user before linking, and the
                                                            // toast and finish wait for the link's SaveCallback.
                                                            avUser.put("weibo", uid);
                                                            avUser.associateWithAuthData(associateData, "weibo", new SaveCallback() {
                                                                @Override
                                                                public void done(AVException e) {
                                                                    if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                                                    ToastUtil.show("登录成功");
                                                                    MobclickAgent.onProfileSignIn("WeiBo", "userID");
                                                                    onLoginSuccess();
                                                                }
                                                            });
                                                        } else {
                                                            ToastUtil.show(e.getMessage());
                                                        }
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    });
                }

            }

            // Shows a toast saying the user cancelled authorization; nothing else changes.
            @Override
            public void cancel() {
                ToastUtil.show("用户取消授权");
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                // Shows the Weibo error code and message on two lines of one toast.
                ToastUtil.show("code" + errorMessage.getErrorCode() + "\n" + "msg" + errorMessage.getErrorMessage());
            }
        });

    }

    /**
     * Forwards every result to the Tencent SDK with the QQ listener. The Weibo handler gets it
     * only once loginWithWeibo has created one, so a QQ login before any Weibo tap skips that
     * call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Registers the app with the WeChat API and sends an authorization request with the
     * snsapi_userinfo scope; nothing here reads the answer. onResume later reads a code from the
     * "code" preferences file and exchanges it for a token.
     */
    private void loginWithWeixin() {
        // 通过AppId 创建IWXAPI实例
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Parses the token response from onResume. unionid, scope and refresh_token are also read with
     * getString, so their absence aborts the flow just like a missing openid. Any JSONException is
     * only printed.
     */
    private void handleWeixinAuthResponse(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            String unionId = jsonObject.getString("unionid");
            final String openId = jsonObject.getString("openid");
            String scope = jsonObject.getString("scope");
            final int expiresIn = jsonObject.getInt("expires_in");
            final String accessToken = jsonObject.getString("access_token");
            String refreshToken = jsonObject.getString("refresh_token");
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("weixin", openId);
            // Sends the WeChat openid under the key "weixin" to ask whether a user is already
            // linked to it.
            AVCloud.callFunctionInBackground("query_user_by_weixin", queryParams, new FunctionCallback() {
                @Override
                public void done(Object object, AVException e) {
                    if (e != null) { ToastUtil.show(e.getMessage()); return; }
                    boolean isWeixinExist = (boolean) object;
                    if (isWeixinExist) {
                        // 执行登录操作
                        ToastUtil.show("已绑定手机");
                        AVUser.loginWithAuthData(AVUser.class,
                                new AVUser.AVThirdPartyUserAuth(accessToken, String.valueOf(expiresIn), "weixin", openId),
                                new LogInCallback<AVUser>() {

                                    @Override
                                    public void done(AVUser user, AVException e) {
                                        if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                        ToastUtil.show("登录成功");
                                        MobclickAgent.onProfileSignIn("weixin", "userID");
                                        onLoginSuccess();
                                    }
                                });

                    } else {
                        ToastUtil.show("请先绑定手机");
                        bindPhoneLayout.setVisibility(View.GONE);
                        switchLoginModeText.setVisibility(View.GONE);
                        bindHintText.setText("请绑定手机");
                        loginButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AVUser.signUpOrLoginByMobilePhoneInBackground(phoneEdit.getText().toString(),
                                        smsCodeEdit.getText().toString(), new LogInCallback<AVUser>() {
                                            @Override
                                            public void done(AVUser avUser, AVException e) {
                                                if (e == null) {
                                                    avUser.put("weixin", openId);
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("openid", openId);
                                                    // The binding map stores the expiry as the int
                                                    // itself, while the login branch above passes it as
                                                    // a string.
                                                    map.put("expires_at", expiresIn);
                                                    map.put("access_token", accessToken);
                                                    avUser.associateWithAuthData(map, "weixin", new SaveCallback() {
                                                        @Override
                                                        public void done(AVException e) {
                                                            if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                                            ToastUtil.show("登录成功");
                                                            MobclickAgent.onProfileSignIn("weixin", "userID");
                                                            onLoginSuccess();
                                                        }
                                                    });
                                                } else {
                                                    ToastUtil.show(e.getMessage());
                                                }
                                            }
                                        });
                            }
                        });
                    }
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a blocking GET and joins the response lines with no separators, because readLine
     * drops line endings. The read timeout is 5000 ms. After an IOException it returns what was
     * read so far, possibly an empty string. It is called only from the worker thread in onResume.
     */
    private String requestUrl(String requestedUrl) {
        StringBuffer responseBuffer = new StringBuffer();
        HttpURLConnection connect = null;
        BufferedReader in = null;
        try {
            URL url = new URL(requestedUrl);
            connect = (HttpURLConnection) url.openConnection();
            connect.setRequestMethod("GET");
            connect.setReadTimeout(5000);
            in = new BufferedReader(new InputStreamReader(
                    connect.getInputStream(), "utf-8"));
            String line;
            while ((line = in.readLine()) != null) {
                responseBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the connection disconnected in finally, so both are
            // released on success and on failure. A failed close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connect != null) {
                connect.disconnect();
            }
        }
        return responseBuffer.toString();
    }

    /**
     * Starts analytics timing, then on every resume, not only after a WeChat request, sends a
     * token request with the stored code. If no code has been stored, the request is built with
     * the default "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);  // 统计时长
        MobclickAgent.onResume(this);  // 统计时长

        final String appId = "YOUR_WECHAT_APP_ID";
        final String secret = "YOUR_WECHAT_APP_SECRET";
        final String code = getSharedPreferences("code", MODE_PRIVATE).getString("codeNum", "0");
        final String grantType = "authorization_code";
        final String requestedUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=" + grantType;

        // A fresh thread runs on each resume. Its result goes to wechatHandler, so
        // handleWeixinAuthResponse runs on the main thread and may touch views.
        new Thread() {
            @Override
            public void run() {
                String response = requestUrl(requestedUrl);
                Message msg = wechatHandler.obtainMessage();
                msg.what = 0x01;
                msg.obj = response;
                wechatHandler.sendMessage(msg);
            }
        }.start();

    }


    /**
     * Ends the analytics timing that onResume started, with the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag); // 统计时长
        MobclickAgent.onPause(this);
    }

    /**
     * Every exit goes through here, including the close button and onLoginSuccess. When the screen
     * was opened from settings, MainActivity is started instead of any broadcast.
     */
    @Override
    public void finish() {
        if (isFromSetting) {
            MainActivity.start(this, 0);
        } else {
            AVUser avUser = AVUser.getCurrentUser();
            // Success is judged by whether a current user exists at finish time. For example,
            // closing the screen with the close button while a session exists still reports
            // "login_succeed".
            if (receiverAction != null) {
                Intent intent = new Intent();
                intent.setAction(receiverAction);
                if (avUser != null) {
                    intent.putExtra("login_status", "login_succeed");
                    intent.putExtra("type", requestType);
                } else {
                    intent.putExtra("login_status", "login_failed");
                }
                sendBroadcast(intent);
            }
        }

        //销毁请求等待对话框
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.finish();
    }

    /**
     * Dismisses the dialog once more when the activity is actually finishing, which also covers a
     * destroy that did not pass through the overridden finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && LoginActivity.this.isFinishing()) {
            //销毁请求等待对话框
            loadingDialog.dismiss();
        }
    }
}
