/*
 * Runs the sign-in screen, where a user signs in against the AVUser backend with a phone number
 * and either an SMS code or a password, or through Weibo, QQ or WeChat authorization. The
 * isSignInBySms flag is shared by setLayout, login and onEditorAction: it decides which input row
 * is shown, which login branch runs and where the keyboard's Next key moves focus. Each
 * third-party flow gets a token, asks a cloud function whether an account already holds that id,
 * then either logs in with the auth data or switches the confirm button to an SMS sign-in that
 * links the id afterwards. Every successful path ends in onLoginSucceed, and the overridden finish
 * then either opens MainActivity or broadcasts the login result to the action the caller supplied.
 * A Handler pair carries the WeChat token response and the SMS resend countdown back onto the main
 * thread.
 */
package com.garvomex.mengqu.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view and the editor-action listener for the
 * three text fields, so onClick and onEditorAction dispatch by view id and IME action
 * respectively.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Passed to MobclickAgent as the page name, so onPageStart in onResume and onPageEnd in
     * onPause report the same page.
     */
    public final String TAG = getClass().getName();

    /**
     * Read from the "isSetting" extra, which defaults to false. When true, finish opens
     * MainActivity and sends no broadcast.
     */
    private boolean mIsSetting;

    private LinearLayout mLoginRootLayout;

    private LinearLayout mLlNoNetworkLayout;

    private AutoCompleteTextView mPhoneView;

    private EditText mPsdView;

    private ImageView setPsdVisable;

    private TextView txtGetSms;

    private EditText mSmsView;

    private LinearLayout layPsd;

    private LinearLayout laySms;

    /**
     * Starts true, so the SMS code row is the first one shown. Each txtSwitch tap flips it and
     * calls setLayout to swap the rows.
     */
    private Boolean isSignInBySms = true;

    /**
     * Flipped in onClick before setPsdVisable() reads it, so the method always applies the new
     * state.
     */
    private Boolean isPsdVisable = false;

    private Button mSignInConfirm;
    private ImageView mIvBack;

    private TextView mSignSwitch;

    /**
     * Broadcast action used by finish to report the result. When it is null, finish sends no
     * broadcast.
     */
    private String mReceiverAction;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed.
     */
    private static LoginActivity instance;

    private SsoHandler mSsoHandler;

    private Oauth2AccessToken mAccessToken;

    /**
     * Reloaded on every onResume from the "code" preferences file under "codeNum", with "0" when
     * nothing is stored.
     */
    private String wxCode;//微信登录用到的code

    public static  final String CHECKOUT_LOGIN_STATUS = "checkout_login_status";
    private Boolean isCheckoutLogin = false;

    private ImageView imgWeibo;
    private ImageView imgQQ;
    private ImageView imgWeChat;
    /**
     * Taken from the "type" extra and sent back in the broadcast, but only on the login_succeed
     * path.
     */
    private String type;//登录跳转页面标示
    private WeiboAuth weiboAuth;

    private Tencent mTencent;

    private LinearLayout linearoutDisanf;

    /**
     * Built on the thread that constructs the activity, so wxLogin, which touches views, runs on
     * the main thread. Message what 1 carries the raw token response produced by the background
     * thread started in onResume.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    wxLogin(msg.obj);
                    break;
            }
        }

    };


    /**
     * Starts the screen with a broadcast action and a type. Because "isSetting" is not put here,
     * finish will broadcast the outcome whenever receiver is non-null.
     */
    public static void goLoginActivity(Context context, String receiver, String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("receiver_action", receiver);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this activity in the static field before the layout is inflated. It is cleared
        // again in onDestroy.
        instance = this;
        setContentView(R.layout.activity_login);
        AppApplication.getInstance().addActivity(this);
        // initIntent has to run first because finish, which can fire at the end of onCreate, reads
        // mIsSetting and mReceiverAction. initView must come before setLayout, which changes the
        // visibility of the views it looks up.
        initIntent();
        initStatusBar();
        initView();
        setLayout();


        // With a user session already cached, the screen closes at once. Through finish, this
        // either opens MainActivity or broadcasts login_succeed.
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser != null) {
            onLoginSucceed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        //微信的登录
        SharedPreferences sp = getSharedPreferences("code", MODE_PRIVATE);
        wxCode = sp.getString("codeNum", "0");
        // The request is built and sent on each resume, including when no code is stored and
        // wxCode is "0". It runs on a worker thread because Android forbids network I/O on the
        // main thread, and the result is passed to mHandler.
        final String getUrl ="https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                "YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+wxCode+"&grant_type=authorization_code";
        new Thread(){
            @Override
            public void run() {
                String json = getAccessToken(getUrl);

                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = json;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    private void initIntent() {
        // Missing extras leave mReceiverAction and type null and mIsSetting false.
        mIsSetting = getIntent().getBooleanExtra("isSetting", false);
        mReceiverAction = getIntent().getStringExtra("receiver_action");
        type = getIntent().getStringExtra("type");
    }

    private void initStatusBar() {
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar for this window only.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    private void initView() {
        mLoginRootLayout = (LinearLayout) findViewById(R.id.login_root_ll);
        linearoutDisanf = (LinearLayout) findViewById(R.id.linearout_disanf);

        mLlNoNetworkLayout = (LinearLayout) findViewById(R.id.ll_no_network_layout);
        mLlNoNetworkLayout.setOnClickListener(this);
        TouchUtil.setFocusListener(mLoginRootLayout, LoginActivity.this);


        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setBackground(getResources().getDrawable(R.mipmap.nav_back_gray));
        mIvBack.setOnClickListener(this);

        layPsd = (LinearLayout) findViewById(R.id.layPsd);
        laySms = (LinearLayout) findViewById(R.id.laySms);

        mSmsView = (EditText) findViewById(R.id.editTxtSms);
        mSmsView.setOnEditorActionListener(this);
        mSmsView.setClickable(true);

        mPsdView = (EditText) findViewById(R.id.editTxtPsd);
        // Starts the field masked, which matches the initial isPsdVisable value of false.
        mPsdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置不可见
        mPsdView.setOnEditorActionListener(this);
        mPsdView.setClickable(true);

        setPsdVisable = (ImageView) findViewById(R.id.setPsdVisable);
        setPsdVisable.setClickable(true);
        setPsdVisable.setOnClickListener(this);

        txtGetSms = (TextView) findViewById(R.id.txtGetSms);
        txtGetSms.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.mengRed));
        txtGetSms.setClickable(true);
        txtGetSms.setOnClickListener(this);

        mSignInConfirm = (Button) findViewById(R.id.sign_in_confirm);
        mSignInConfirm.setOnClickListener(this);
        // The button is clickable from the start. The text watcher below disables it only after
        // the phone text has been edited to empty.
        mSignInConfirm.setClickable(true);

        mSignSwitch = (TextView) findViewById(R.id.txtSwitch);
        mSignSwitch.setOnClickListener(this);
        mSignSwitch.setClickable(true);

        // 登录方式
        imgWeibo = (ImageView) findViewById(R.id.imgWeibo);
        imgWeibo.setClickable(true);
        imgWeibo.setOnClickListener(this);

        imgQQ = (ImageView) findViewById(R.id.imgQQ);
        imgQQ.setClickable(true);
        imgQQ.setOnClickListener(this);

        imgWeChat = (ImageView) findViewById(R.id.imgWeChat);
        imgWeChat.setClickable(true);
        imgWeChat.setOnClickListener(this);


        mPhoneView = (AutoCompleteTextView) findViewById(R.id.phone);
        mPhoneView.setOnEditorActionListener(this);

        // Enables the confirm button and gives it the enabled background whenever the phone field
        // holds any text.
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, typing "1" enables the button, and deleting that last character
                // makes s equal "", which greys it out and stops taps on it.
                if (!s.toString().equals("")) {
                    mSignInConfirm.setClickable(true);
                    mSignInConfirm.setBackgroundResource(R.drawable.btn_login_enable_bg);
                } else {
                    mSignInConfirm.setClickable(false);
                    mSignInConfirm.setBackgroundResource(R.drawable.btn_login_disable_bg);

                }

            }
        });
    }

    // 没有网络显示
    private void setLayout() {
        // Called both at start-up and when the no-network banner is tapped, so tapping the banner
        // acts as a retry once connectivity returns.
        if (NetworkUtil.isNetworkConnected(this)) {
            mLlNoNetworkLayout.setVisibility(View.GONE);
            mLoginRootLayout.setVisibility(View.VISIBLE);

            // In SMS mode the switch label offers password login, and in password mode it offers
            // code login, so the label always names the other mode.
            if (isSignInBySms) {
                layPsd.setVisibility(View.GONE);
                laySms.setVisibility(View.VISIBLE);
                mSignSwitch.setText("密码登录");
            } else {
                layPsd.setVisibility(View.VISIBLE);
                laySms.setVisibility(View.GONE);
                mSignSwitch.setText("验证码登录");
            }

            // Puts the caret after any phone text already entered when the form is shown again.
            int length = mPhoneView.getText().length();
            if (length != 0) {
                mPhoneView.setSelection(length);
            }

        } else {
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            mLoginRootLayout.setVisibility(View.GONE);
        }
    }
    //是否显示密码
    private void setPsdVisable() {
        // Swaps the eye icon together with the input type, so the icon always matches whether the
        // field is masked.
        if (isPsdVisable) {
            setPsdVisable.setImageResource(R.mipmap.psd_visable);
            mPsdView.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            setPsdVisable.setImageResource(R.mipmap.psd_invisable);
            mPsdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Puts the caret back at the end of the password after the input type change, so typing
        // continues to append.
        if (mPsdView.getText() != null) {
            mPsdView.setSelection(mPsdView.getText().length());
        }
    }

    @SuppressLint("SetTextI18n")
    private void getSms() {


        // The phone text is sent as it is. The countdown starts before the cloud call returns, so
        // it runs whether or not sending succeeds.
        String username = mPhoneView.getText().toString();
        //验证码重新获取倒计时
        recLen = 29;
        txtGetSms.setClickable(false);
        txtGetSms.setTextColor(ContextCompat.getColor(AppApplication.getInstance(),R.color.mengFontGray));
        txtGetSms.setText("重新获取(30s)");
        handler.postDelayed(runnable, 1000);
        Map<String, String> dicParameters = new HashMap<String, String>();
        dicParameters.put("phoneNumber", username);

        // 云代码方式发送验证码
        AVCloud.callFunctionInBackground("get_sms_code", dicParameters, new FunctionCallback() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    ToastUtil.showShortToast("success");
                } else {
                    ToastUtil.showShortToast(e.getMessage());
                }
            }
        });


    }

    //手机登录成功后的界面返回
    void onLoginSucceed() {

        finish();
    }

    //跳转的主程序
    private void tmplogin() {
        MobclickAgent.onProfileSignIn("userID");
        MainActivity.start(LoginActivity.this,0);
        finish();
    }

    //登录触发
    private void login() {
        // 手机号验证方式
        final String username = mPhoneView.getText().toString();
        final String password = mPsdView.getText().toString();
        final String yanzhnegma = mSmsView.getText().toString();
        // signUpOrLoginByMobilePhoneInBackground signs in with the phone and SMS code and creates
        // the account if the number is new, so this one branch covers both registration and login.
        if (isSignInBySms && !TextUtils.isEmpty(username)&&!TextUtils.isEmpty(yanzhnegma)) {

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("正在登录...");
            // The dialog is dismissed first in each callback, before success or error handling, so
            // it never stays on screen after a reply.
            dialog.setCancelable(false);//调用这个方法时，按对话框以外的地方不起作用。按返回键也不起作用
            dialog.show();
            AVUser.signUpOrLoginByMobilePhoneInBackground(username,yanzhnegma, new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    dialog.dismiss();
                    if (e == null) {
                        ToastUtil.show("登录成功");
                        onLoginSucceed();
                    } else {
                        ToastUtil.showShortToast(e.getMessage());
                    }
                }
            });
        }

        // 密码验证方式
        if (!isSignInBySms && !TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)) {

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("正在登录...");
            dialog.setCancelable(false);//调用这个方法时，按对话框以外的地方不起作用。按返回键也不起作用
            dialog.show();

            // Plain username and password login. The password field is ignored in SMS mode and the
            // code field is ignored here.
            AVUser.logInInBackground(username, password,new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    dialog.dismiss();
                    if (checkNoError(e)) {
                        ToastUtil.show("登录成功");
                        onLoginSucceed();
                    } else {
                        ToastUtil.showShortToast(e.getMessage());
                    }
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                LoginActivity.this.finish();
                break;
            case R.id.txtGetSms:
                getSms();
                break;
            case R.id.setPsdVisable:
                // Flips the flag and lets setPsdVisable update both the icon and the masking.
                isPsdVisable = isPsdVisable ? false : true;
                setPsdVisable();
                break;
            case R.id.sign_in_confirm:

                // Taking focus away from the text fields before hiding the keyboard means the
                // keyboard has no focused editor to reopen for while the request runs.
                mSignInConfirm.requestFocus();//转移焦点
                hideKeyboard(mSignInConfirm);//隐藏键盘
                login();

                break;
            case R.id.txtSwitch:
                // Switches between SMS and password mode. setLayout then swaps the visible row and
                // the switch label.
                isSignInBySms = isSignInBySms ? false : true;
                setLayout();
                break;
            case R.id.imgWeibo:
                loginByWeibo();
                break;
            case R.id.imgQQ:
                loginByQQ();
                break;
            case R.id.imgWeChat:
                weixinLogin();
                break;

            // Tapping the no-network banner rechecks connectivity through setLayout.
            case R.id.ll_no_network_layout:
                setLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                if (isSignInBySms)
                {
                    mSmsView.setFocusable(true);
                    mSmsView.setFocusableInTouchMode(true);
                    mSmsView.requestFocus();

                }else
                {
                    mPsdView.setFocusable(true);
                    mPsdView.setFocusableInTouchMode(true);
                    mPsdView.requestFocus();
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                login();
                break;
        }
        return true;
    }

    // 授权登录、QQ登录与微信登录
    /**
     * 登录QQ
     */
    private void loginByQQ() {
        // A new Tencent instance is created on each tap. If the session is still valid, no login
        // is started and nothing else happens. Otherwise the result comes back through
        // onActivityResult to listener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", listener);
        }

    }

    /**
     * 登录weibo
     */
    private void loginByWeibo() {
        // The Weibo SDK delivers the authorization result through onActivityResult, which passes
        // it to mSsoHandler, so the handler has to be stored in the field before authorize is
        // called.
        weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://leancloud.cn/1.1/sns/callback/YOUR_LEANCLOUD_CALLBACK_ID", "");
        mSsoHandler = new SsoHandler(this, weiboAuth);
        mSsoHandler.authorize(new WeiboHuidaio(), null);
    }

    /**
     * 微信登录
     */
    private IWXAPI api;
    /**
     * Sends a WeChat authorization request with the user-info scope. The returned code is not
     * handled here: this activity reads it from the "code" preferences file in onResume, which
     * then fetches the token and calls wxLogin.
     */
    private void weixinLogin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req=new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state="wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     *
     * 微信登录的逻辑
     */
    private void wxLogin(Object json) {
        // Parses the token response passed from onResume. The getString calls whose results are
        // discarded still require "unionid", "scope" and "refresh_token" to be present. A missing
        // key, an empty body or a non-JSON error reply throws JSONException, which ends the flow
        // in the catch below without any message to the user.
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            jsonObject.getString("unionid");
            final String openid = jsonObject.getString("openid");
            jsonObject.getString("scope");
            // expires_in is read as an int here and converted to a String for
            // AVThirdPartyUserAuth, while the QQ and Weibo flows pass their string values
            // directly.
            final int expires_in = jsonObject.getInt("expires_in");
            final String access_token = jsonObject.getString("access_token");
            jsonObject.getString("refresh_token");


            Map<String, String> mapOpenId = new HashMap<String, String>();
            mapOpenId.put("weixin", openid);
            // The "query_user_by_weixin" cloud function is given the openid under "weixin". Its
            // result is cast to boolean: true means an account already has this WeChat id.
            AVCloud.callFunctionInBackground("query_user_by_weixin", mapOpenId, new FunctionCallback() {
                @Override
                public void done(Object o, AVException e) {
                    if (e != null) {
                        ToastUtil.showShortToast(e.getMessage());
                        return;
                    }
                    // For a known account, the WeChat token, expiry, platform name and openid form
                    // the auth data, and loginWithAuthData signs that account in.
                    if ((boolean) o) {
                        ToastUtil.showShortToast(o.toString());
                        AVUser.AVThirdPartyUserAuth userAuth =
                                new AVUser.AVThirdPartyUserAuth(access_token, String.valueOf(expires_in), "weixin", openid);
                        AVUser.loginWithAuthData(AVUser.class, userAuth, new LogInCallback<AVUser>() {
                            @Override
                            public void done(AVUser avUser, AVException e) {
                                if (e != null) {
                                    ToastUtil.showShortToast(e.getMessage());
                                    return;
                                }
                                ToastUtil.showShortToast("登录成功");
                                MobclickAgent.onProfileSignIn("weixin", "userID");
                                onLoginSucceed();
                            }
                        });

                    } else {
                        // For an unknown account, the third-party row and the mode switch are
                        // hidden, and the confirm button gets a new listener. The next tap
                        // therefore runs an SMS sign-in using the phone and code fields, whatever
                        // isSignInBySms holds, and login() no longer runs from that button.
                        ToastUtil.showShortToast(o.toString());
                        linearoutDisanf.setVisibility(View.GONE);
                        mSignSwitch.setVisibility(View.GONE);

                        mSignInConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final String username = mPhoneView.getText().toString();
                                final String yanzhnegma = mSmsView.getText().toString();
                                //短信登录注册一体化
                                AVUser.signUpOrLoginByMobilePhoneInBackground(username, yanzhnegma, new LogInCallback<AVUser>() {
                                    @Override
                                    public void done(AVUser avUser, AVException e) {
                                        if (e == null) {
                                            // Stores the openid on the returned user under
                                            // "weixin". The WeChat auth data is then linked to the
                                            // current user, and only when that save succeeds does
                                            // the screen report success and close.
                                            avUser.put("weixin", openid);
                                            AVUser.AVThirdPartyUserAuth userAuth =
                                                    new AVUser.AVThirdPartyUserAuth(access_token, String.valueOf(expires_in), "weixin", openid);
                                            AVUser.associateWithAuthData(AVUser.getCurrentUser(), userAuth, new SaveCallback() {
                                                @Override
                                                public void done(AVException e) {
                                                    if (e != null) {
                                                        ToastUtil.showShortToast(e.getMessage());
                                                        return;
                                                    }
                                                    ToastUtil.showShortToast("登录成功");
                                                    MobclickAgent.onProfileSignIn("weixin", "userID");
                                                    onLoginSucceed();
                                                }
                                            });
                                        } else {
                                            ToastUtil.showShortToast(e.getMessage());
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

    //为Qqlogin建立的监听
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            try {

                // Each listed key is read with getString, so a result missing any of them throws
                // JSONException. The catch below then ends the flow silently.
                JSONObject jsonObject = new JSONObject(object.toString());

                final String qqid = jsonObject.getString("openid");
                String ret = jsonObject.getString("ret");
                final String access_token = jsonObject.getString("access_token");
                String pay_token = jsonObject.getString("pay_token");
                final String expires_in = jsonObject.getString("expires_in");
                String pf = jsonObject.getString("pf");
                String pfkey = jsonObject.getString("pfkey");
                String msg = jsonObject.getString("msg");
                String login_cost = jsonObject.getString("login_cost");
                String query_authority_cost = jsonObject.getString("query_authority_cost");
                String authority_cost = jsonObject.getString("authority_cost");

                Map<String, String> mapopenid = new HashMap<String, String>();
                mapopenid.put("qq",qqid);

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("ret", ret);
                map.put("openid", qqid);
                map.put("access_token", access_token);
                map.put("pay_token", pay_token);
                map.put("expires_at", expires_in);
                map.put("pf", pf);
                map.put("pfkey", pfkey);
                map.put("msg", msg);
                map.put("login_cost", login_cost);
                map.put("query_authority_cost", query_authority_cost);
                map.put("authority_cost", authority_cost);

                //云代码代替
                AVCloud.callFunctionInBackground("query_user_by_qq", mapopenid, new FunctionCallback() {
                    @Override
                    public void done(Object o, AVException e) {
                        if (e != null) {
                            ToastUtil.showShortToast(e.getMessage());
                            return;
                        }
                        // The QQ access token and expires_in string are passed unchanged to build
                        // the auth data for loginWithAuthData.
                        if ((boolean) o) {
                            ToastUtil.showShortToast(o.toString());
                            AVUser.AVThirdPartyUserAuth userAuth =
                                    new AVUser.AVThirdPartyUserAuth(access_token, expires_in, "qq", qqid);
                            AVUser.loginWithAuthData(AVUser.class, userAuth, new LogInCallback<AVUser>() {
                                @Override
                                public void done(AVUser avUser, AVException e) {
                                    if (e != null) {
                                        ToastUtil.showShortToast(e.getMessage());
                                        return;
                                    }
                                    ToastUtil.showShortToast("登录成功");
                                    MobclickAgent.onProfileSignIn("QQ", "userID");
                                    onLoginSucceed();
                                }
                            });

                        } else {
                            // No account is bound to this QQ id, so the screen falls back to SMS
                            // sign-in and rebinds the confirm button. After a successful phone
                            // sign-in, the QQ auth data is linked to the new current user.
                            ToastUtil.showShortToast(o.toString());
                            linearoutDisanf.setVisibility(View.GONE);
                            mSignSwitch.setVisibility(View.GONE);

                            mSignInConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final String username = mPhoneView.getText().toString();
                                    final String yanzhnegma = mSmsView.getText().toString();
                                    //短信登录注册一体化
                                    AVUser.signUpOrLoginByMobilePhoneInBackground(username, yanzhnegma, new LogInCallback<AVUser>() {
                                        @Override
                                        public void done(AVUser avUser, AVException e) {
                                            if (e == null) {
                                                avUser.put("qq", qqid);
                                                AVUser.AVThirdPartyUserAuth userAuth =
                                                        new AVUser.AVThirdPartyUserAuth(access_token, expires_in, "qq", qqid);
                                                AVUser.associateWithAuthData(AVUser.getCurrentUser(), userAuth, new SaveCallback() {
                                                    @Override
                                                    public void done(AVException e) {
                                                        if (e != null) {
                                                            ToastUtil.showShortToast(e.getMessage());
                                                            return;
                                                        }
                                                        ToastUtil.showShortToast("登录成功");
                                                        MobclickAgent.onProfileSignIn("QQ", "userID");
                                                        onLoginSucceed();
                                                    }
                                                });
                                            } else {
                                                ToastUtil.showShortToast(e.getMessage());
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

        @Override
        public void onError(UiError uiError) {
            // Shows the SDK's message, detail and code joined with no separators.
            Toast.makeText(getApplicationContext(), uiError.errorMessage + uiError.errorDetail + uiError.errorCode, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "cancle", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);

        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Receives the Weibo authorization result and runs the same check, then log in or bind,
     * sequence as the QQ and WeChat flows, using the "weibo" key.
     */
    class WeiboHuidaio implements WeiboAuthListener {

        @Override
        public void onComplete(final Bundle bundle) {
            // The Weibo user id comes from "uid" and the expiry from "expires_in". Both are passed
            // as strings to AVThirdPartyUserAuth.
            String weiboid = bundle.getString("uid");
            final String access_token = bundle.getString("access_token");
            final String expires_at = bundle.getString("expires_in");

            Map<String, String> mapweiboId = new HashMap<String, String>();
            mapweiboId.put("weibo", weiboid);
            Map<String, Object> mapweibo = new HashMap<String, Object>();
            mapweibo.put("uid", weiboid);
            mapweibo.put("expires_at", expires_at);
            mapweibo.put("access_token", access_token);

            //云代码代替
            final String weiboidtmp = weiboid;
            // The "query_user_by_weibo" cloud function is given the uid under "weibo". A true
            // result means a linked account exists and can log in with the auth data directly.
            AVCloud.callFunctionInBackground("query_user_by_weibo", mapweiboId, new FunctionCallback() {
                @Override
                public void done(Object o, AVException e) {
                    if (e != null) {
                        ToastUtil.showShortToast(e.getMessage());
                        return;
                    }
                    if ((boolean) o) {
                        ToastUtil.showShortToast(o.toString());
                        AVUser.AVThirdPartyUserAuth userAuth =
                                new AVUser.AVThirdPartyUserAuth(access_token, expires_at, "weibo", weiboidtmp);
                        AVUser.loginWithAuthData(AVUser.class, userAuth, new LogInCallback<AVUser>() {
                            @Override
                            public void done(AVUser avUser, AVException e) {
                                if (e != null) {
                                    ToastUtil.showShortToast(e.getMessage());
                                    return;
                                }
                                ToastUtil.showShortToast("登录成功");
                                MobclickAgent.onProfileSignIn("WeiBo", "userID");
                                onLoginSucceed();
                            }
                        });
                    } else {
                        // Same fallback as the other providers: third-party options are hidden and
                        // the next confirm tap signs in by SMS, then links the Weibo auth data to
                        // that user.
                        ToastUtil.showShortToast(o.toString());
                        linearoutDisanf.setVisibility(View.GONE);
                        mSignSwitch.setVisibility(View.GONE);

                        mSignInConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final String username = mPhoneView.getText().toString();
                                final String yanzhnegma = mSmsView.getText().toString();
                                //短信登录注册一体化
                                AVUser.signUpOrLoginByMobilePhoneInBackground(username, yanzhnegma, new LogInCallback<AVUser>() {
                                    @Override
                                    public void done(AVUser avUser, AVException e) {
                                        if (e == null) {
                                            avUser.put("weibo", weiboidtmp);
                                            AVUser.AVThirdPartyUserAuth userAuth =
                                                    new AVUser.AVThirdPartyUserAuth(access_token, expires_at, "weibo", weiboidtmp);
                                            AVUser.associateWithAuthData(AVUser.getCurrentUser(), userAuth, new SaveCallback() {
                                                @Override
                                                public void done(AVException e) {
                                                    if (e != null) {
                                                        ToastUtil.showShortToast(e.getMessage());
                                                        return;
                                                    }
                                                    ToastUtil.showShortToast("登录成功");
                                                    MobclickAgent.onProfileSignIn("WeiBo", "userID");
                                                    onLoginSucceed();
                                                }
                                            });
                                        } else {
                                            ToastUtil.showShortToast(e.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this, "授权异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume under the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Comparing against this first means that destroying an older instance does not clear a
        // reference that a newer LoginActivity has already stored.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void hideKeyboard(View v) {
        // Uses the view's window token, so the keyboard is hidden for whichever window holds the
        // confirm button.
        InputMethodManager mm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != mm) {
            mm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //发送Get请求得到access_token
    private String getAccessToken(String path) {
        StringBuffer sb = new StringBuffer();
        HttpURLConnection httpURLConnection = null;
        BufferedReader reader = null;
        try {
            URL mUrl = new URL(path);
            httpURLConnection = (HttpURLConnection) mUrl.openConnection();
            //提交模式为get
            httpURLConnection.setRequestMethod("GET");
            //读取超时时间
            httpURLConnection.setReadTimeout(5000);
            reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return sb.toString();
    }

    /**
     * Seconds left in the SMS resend countdown. getSms sets it and the runnable decrements it.
     */
    private int recLen;
    /**
     * Created on the main thread, so the runnable can update txtGetSms directly. txtGetSms is not
     * clickable during the countdown, so only one chain of posts runs at a time.
     */
    Handler handler = new Handler();
    /**
     * Each tick shows the remaining seconds, posts itself again one second later and then
     * decrements. For example, recLen 1 shows "1s" and leaves 0, the next tick shows "0s" and
     * leaves -1, and the tick after that restores the red "重新获取" label and the click.
     */
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (recLen < 0) {
                txtGetSms.setTextColor(ContextCompat.getColor(AppApplication.getInstance(),R.color.mengRed));
                txtGetSms.setText("重新获取");
                txtGetSms.setClickable(true);
            }else{
                txtGetSms.setText("重新获取(" + recLen + "s)");
                handler.postDelayed(this,1000);
                recLen--;
            }
        }
    };

    @Override
    public void finish() {
        if (mIsSetting) {
            MainActivity.start(this, 0);
        } else {
            AVUser currentUser = AVUser.getCurrentUser();
            if (mReceiverAction != null) {
                Intent intent = new Intent();
                intent.setAction(mReceiverAction);
                if (currentUser != null) {
                    intent.putExtra("login_status", "login_succeed");
                    intent.putExtra("type",type);
                } else {
                    intent.putExtra("login_status", "login_failed");
                }
                sendBroadcast(intent);
            }
        }
        super.finish();
    }
}
