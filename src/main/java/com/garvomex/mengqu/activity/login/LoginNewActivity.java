/*
 * Runs the login screen: phone-number entry plus QQ, Weibo and WeChat sign-in. Each third-party
 * path gets a token, asks a cloud function whether that account is already bound to a phone, and
 * then either logs in with the auth data, merges the locally stored cart and broadcasts the
 * result, or passes the collected token details in loginMessage to RegisterActivity and closes.
 * The receiver_action and type launch extras, read before the receiver is registered, are
 * forwarded to each screen this one opens and decide which broadcast announces the result. The
 * WeChat token exchange runs on a worker thread in onResume and comes back through handler on the
 * main thread. loginReceiver closes the screen when a login succeeds in any of the screens it
 * opened.
 */
package com.garvomex.mengqu.activity.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.LogInCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.model.user.UserLoginMessage;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.RegularUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart-merge callback interface supplies onSuccess and onError, which receive the outcome of
 * the merge that syncCartThenFinish starts.
 */
public class LoginNewActivity extends BaseActivity implements TextView.OnEditorActionListener, LeanCloudApi.onMergeToCartList {

    // 手机号码编辑框
    AutoCompleteTextView phoneEditText;

    // 下一页按钮
    Button nextButton;

    // 注册文字
    TextView fastRegisterText;

    // 使用密码登陆的文字
    TextView passwordLoginText;

    // 返回按钮
    ImageView ivBack;

    // 网络状态
    LinearLayout noNetworkLayout;

    // 微博登陆
    ImageView imgWeibo;
    // qq登陆
    ImageView imgQQ;
    // 微信登陆
    ImageView imgWeChat;

    // 页面统计使用的名字
    private final String tag = getClass().getName();

    // 登录结果广播的action
    private String receiverAction;
    /**
     * Value of the type extra; forwarded unchanged to later screens and into the success
     * broadcast.
     */
    private String loginType;

    // 微信相关参数
    private IWXAPI wxApi;
    /**
     * Body of the latest token response; fetchUrlContent replaces it on every call and returns it.
     */
    private StringBuffer responseBuffer;
    /**
     * From the isSetting extra, false when absent; only forwarded to RegisterActivity on the
     * unbound third-party paths.
     */
    private boolean isSetting;

    /**
     * Kept in a field because onActivityResult must hand the Weibo result back to it; it stays
     * null until the Weibo icon is first tapped.
     */
    private SsoHandler ssoHandler;
    /**
     * One instance per screen, filled by whichever provider flow runs and serialized into the
     * RegisterActivity bundle; values set by an earlier flow stay in it.
     */
    private UserLoginMessage loginMessage = new UserLoginMessage();

    // 微信登录，使用到的handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // The no-argument Handler binds to the thread that builds the activity, the main thread,
        // so the response handling and its toasts run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, posted by the onResume worker, is handled; any other message is
            // ignored.
            switch (msg.what){
                case 1 :
                    handleWeChatResponse(msg.obj);
                    break;
            }
        }
    };

    // 登录时候的Receiver，登陆成功后，销毁页面
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        // Closes this screen on either the generic success action or the caller's own action.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The generic action carries no status, so receiving it alone is enough to finish.
            if (TextUtils.equals(action, "login_succeed")) {
                finish();
            } else if (TextUtils.equals(action, receiverAction)) {
                String loginStatus = intent.getStringExtra("login_status");
                if (TextUtils.equals(loginStatus, "login_succeed")) {
                    finish();
                }
            }
        }
    };

    // qq登录要求要实现的接口对象
    private IUiListener qqListener = new IUiListener() {
        // Every key is read with getString, so a result missing any one of them throws
        // JSONException, which is caught below; the flow then ends with only a stack trace and no
        // toast.
        @Override
        public void onComplete(Object o) {


            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                // openid是此用户在APPID下的唯一标识
                final String openid = jsonObject.getString("openid");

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
                // Only openid, expires_in and access_token go into loginMessage; the cloud lookup
                // receives just the openid under the qq key.
                loginMessage.setQqid(openid);
                loginMessage.setQq_expires_in(expires_in);
                loginMessage.setQq_access_token(access_token);
                Map<String, Object> qqParams = new HashMap<>();
                qqParams.put("qq", openid);
                final Map<String, String> params = new HashMap<>();
                params.put("ret", ret);
                params.put("openid", openid);
                params.put("access_token", access_token);
                params.put("pay_token", pay_token);
                params.put("expires_at", expires_in);
                params.put("pf", pf);
                params.put("pfkey", pfkey);
                params.put("msg", msg);
                params.put("login_cost", login_cost);
                params.put("query_authority_cost", query_authority_cost);
                params.put("authority_cost", authority_cost);

                // 调用云函数，查询该QQ账号是否已绑定手机
                AVCloud.callFunctionInBackground("query_user_by_qq", qqParams, new FunctionCallback() {
                    @Override
                    public void done(Object o, AVException e) {
                        // A cloud error is shown as a toast and ends the flow; otherwise o is cast
                        // to boolean, where true means the QQ account is already bound to a phone.
                        if (e != null) { ToastUtil.show(e.getMessage()); return; }
                        if ((boolean) o) {
                            // 已绑定手机，进行登录
                            ToastUtil.show("已绑定手机");

                            // 对认证信息进行封装
                            AVUser.AVThirdPartyUserAuth userAuth = new AVUser.
                                    AVThirdPartyUserAuth(access_token, expires_in, "qq", openid);

                            // 传递信息到服务器
                            AVUser.loginWithAuthData(AVUser.class, userAuth,
                                    new LogInCallback<AVUser>() {

                                        @Override
                                        public void done(AVUser avUser, AVException e) {
                                            if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                            // The cart merge starts first and may finish the
                                            // screen; the toast and analytics sign-in follow
                                            // straight away without waiting for the merge.
                                            syncCartThenFinish();
                                            ToastUtil.show("登录成功");
                                            MobclickAgent.onProfileSignIn("QQ", "userID");

                                        }
                                    });
                        } else {
                            // 没有绑定手机
                            ToastUtil.show("请先绑定手机");
                            // 将此次请求参数携带，传递到注册界面
                            Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
                            // Carries the launch extras forward so RegisterActivity can broadcast
                            // to the same caller once binding is done.
                            intent.putExtra("isSetting", isSetting);
                            intent.putExtra("receiver_action", receiverAction);
                            intent.putExtra("type", loginType);
                            // 第三方登录方式
                            intent.putExtra("login_type", "qq");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userLoginMessage", loginMessage);
                            intent.putExtras(bundle);

                            startActivity(intent);
                            // This screen closes, so the registration screen takes its place in
                            // the back stack.
                            LoginNewActivity.this.finish();
                        }
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            // Message, detail and code are joined with no separators into one toast.
            Toast.makeText(getApplicationContext(), uiError.errorMessage + uiError.errorDetail + uiError.errorCode, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {

            Toast.makeText(getApplicationContext(), "cancle", Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * No receiver_action is set, so a finished login is announced only by the generic
     * login_succeed broadcast.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller listens on its own action and receives login_status, plus type on success.
     */
    public static void startWithReceiver(Context context, String receiverAction, String type) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("receiver_action", receiverAction);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Must run before watchPhoneInput, which uses phoneEditText, a field that stays null until
        // injection.
        ButterKnife.inject(this);
        setFullScreen();

        // 注册微信相关的内容
        initWeChat();
        watchPhoneInput();
        // Registered after initWeChat because the filter depends on receiverAction, which
        // initWeChat reads from the launch intent.
        registerLoginReceiver();
    }

    /**
     * 初始化微信，并读取启动参数
     */
    private void initWeChat() {

        // The WeChat API object is created with signature checking on and registered with the app
        // id; sendReq in loginWithWeChat depends on both steps.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        isSetting = getIntent().getBooleanExtra("isSetting", false);
        receiverAction = getIntent().getStringExtra("receiver_action");
        loginType = getIntent().getStringExtra("type");
    }

    /**
     * 注册广播，登陆成功后，销毁页面
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_succeed");
        // Without a receiverAction the filter only matches the generic action.
        if (receiverAction != null) {
            intentFilter.addAction(receiverAction);
        }

        // Only senders holding AppApplication.BROADCAST_PERMISSION reach loginReceiver; onDestroy
        // unregisters it.
        registerReceiver(loginReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * 手机号输入满11位时启用下一步按钮
     */
    private void watchPhoneInput() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, and it must be exactly 11 characters: a 10- or
                // 12-character entry leaves the button disabled. Spaces count here, although the
                // click handler trims them.
                if (s.toString().length() == 11) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.selector_bg_login_new_activity_next_button_selected);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.selector_bg_login_new_activity_next_button);
                }
            }
        });
    }

    /**
     * 设置当前页面全屏
     */
    private void setFullScreen() {
        // Hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onViewClicked(View view) {
        // Ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.login_new_activity_iv_back:
                // Closes the soft keyboard before finishing, so it does not linger over the
                // previous screen.
                KeyboardUtil.hideKeyboard(ivBack);
                finish();
                break;
            case R.id.login_new_activity_img_wei_bo:
                loginWithWeibo();
                break;
            case R.id.login_new_activity_img_qq:
                loginWithQQ();
                break;
            case R.id.login_new_activity_img_wei_chat:
                loginWithWeChat();
                break;
            case R.id.login_new_activity_next:
                // 获取当前填写的手机号进行验证
                String phoneNumber = phoneEditText.getText().toString().trim();
                // The length gate only enables the button; the trimmed text is validated again
                // here, and an 11-character entry that is not a phone number gets a toast.
                if (RegularUtil.isPhoneNumber(phoneNumber)) {
                    // This screen stays open; loginReceiver closes it once MessageLoginActivity
                    // reports success.
                    Intent intent = new Intent(LoginNewActivity.this, MessageLoginActivity.class);
                    intent.putExtra("phone_number", phoneNumber);
                    intent.putExtra("receiver_action", receiverAction);
                    intent.putExtra("type", loginType);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请输入正确的手机号码");
                }
                break;
            case R.id.login_new_activity_fast_register:
                Intent intent1 = new Intent(LoginNewActivity.this, RegisterActivity.class);
                intent1.putExtra("receiver_action", receiverAction);
                intent1.putExtra("type", loginType);
                startActivity(intent1);
                break;
            case R.id.login_new_activity_use_password_login:
                Intent intent2 = new Intent(LoginNewActivity.this, PasswordLoginActivity.class);
                intent2.putExtra("receiver_action", receiverAction);
                intent2.putExtra("type", loginType);
                startActivity(intent2);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // No action ids are handled, and returning true marks every editor action as consumed.
        switch (actionId) {
        }


        return true;
    }


    /**
     * With a receiverAction, the presence of a current user decides the status. For example, with
     * receiverAction x and a user logged in, the broadcast has action x, login_status
     * login_succeed and the type extra; with no user it has login_failed and no type.
     */
    void notifyLoginResult() {
        // 通过广播通知调用方登录结果
        final AVUser avUser = AVUser.getCurrentUser();
        if (receiverAction != null) {
            Intent intent = new Intent();
            intent.setAction(receiverAction);
            if (avUser != null) {
                intent.putExtra("login_status", "login_succeed");
                intent.putExtra("type", loginType);
            } else {
                intent.putExtra("login_status", "login_failed");
            }

            sendBroadcast(intent);
        } else {
            // Without a receiverAction the generic action is sent whether or not a user is logged
            // in.
            sendBroadcast(new Intent("login_succeed"));
        }
        // The screen closes in both cases.
        finish();

    }

    /**
     * QQ登录
     */
    private void loginWithQQ() {

        // 初始化qq对象
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // 判断是否授权
        if (!tencent.isSessionValid()) {
            // 请求服务端登录
            tencent.login(this, "all", qqListener);
        }
    }

    /**
     * 微博登录
     */
    private void loginWithWeibo() {

        // Stored before authorize so onActivityResult can route the result to this handler.
        ssoHandler = new SsoHandler(this);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                // A token whose session is not valid is ignored, with no message to the user.
                if (oauth2AccessToken.isSessionValid()) {
                    final String uId = oauth2AccessToken.getUid();
                    final String accessToken = oauth2AccessToken.getToken();
                    oauth2AccessToken.getRefreshToken();
                    long expiresTime = oauth2AccessToken.getExpiresTime();
                    oauth2AccessToken.getExpiresIn();
                    oauth2AccessToken.getRemindIn();
                    // The expiry is formatted as a date string in the device's default time zone,
                    // with three spaces before the time. That string, not a seconds count, becomes
                    // the expiry in both loginMessage and the auth data.
                    String time = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss").format(new Date(expiresTime));
                    final Map<String, Object> params = new HashMap<>();
                    params.put("weibo", uId);
                    loginMessage.setWeibo_id(uId);
                    loginMessage.setWeibo_expires_in(time);
                    loginMessage.setWeibo_access_token(accessToken);
                    AVCloud.callFunctionInBackground("query_user_by_weibo", params, new FunctionCallback() {

                        @Override
                        public void done(Object o, AVException e) {
                            // A cloud error is shown as a toast and ends the flow; true means the
                            // Weibo account is already bound to a phone.
                            if (e != null) { ToastUtil.show(e.getMessage()); return; }
                            if ((boolean) o) {
                                // 已经绑定手机
                                ToastUtil.show("已绑定手机");

                                // String.valueOf on a String returns the same text, so this expiry
                                // equals the formatted date above.
                                AVUser.AVThirdPartyUserAuth userAuth = new AVUser.AVThirdPartyUserAuth(accessToken, String.valueOf(time), "weibo", uId);
                                AVUser.loginWithAuthData(AVUser.class, userAuth, new LogInCallback<AVUser>() {
                                    @Override
                                    public void done(AVUser avUser, AVException e) {
                                        if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                        // 合并本地购物车后结束页面
                                        syncCartThenFinish();
                                        ToastUtil.show("登录成功");
                                        MobclickAgent.onProfileSignIn("WeiBo", "userID");


                                    }
                                });
                            } else {
                                // 还未绑定，需要传参跳转到注册页进行绑定
                                ToastUtil.show("请先绑定手机");
                                Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
                                intent.putExtra("isSetting", isSetting);
                                intent.putExtra("receiver_action", receiverAction);
                                intent.putExtra("type", loginType);
                                intent.putExtra("login_type", "weibo");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userLoginMessage", loginMessage);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                LoginNewActivity.this.finish();
                            }
                        }
                    });


                }
            }

            @Override
            public void cancel() {
                ToastUtil.show("用户取消授权");
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                // Shows the error code and message on two lines.
                ToastUtil.show("code" + wbConnectErrorMessage.getErrorCode() + "\n" + "msg" + wbConnectErrorMessage.getErrorMessage());
            }
        });


    }

    /**
     * 微信登录
     */
    private void loginWithWeChat() {
        // 创建授权请求的Req实体类
        SendAuth.Req req = new SendAuth.Req();

        // 应用授权作用域
        req.scope = "snsapi_userinfo";

        // 用于保持请求和回调的状态
        req.state = "wechat_sdk_demo_test";
        // sendReq hands the authorization request to WeChat; the returned code is not read in this
        // method, and onResume reads it from preferences.
        wxApi.sendReq(req);

    }

    /**
     * 解析微信返回的accessToken信息，查询该微信账号是否已绑定手机
     */
    private void handleWeChatResponse(Object o) {
        try {
            // Any missing key among unionid, openid, scope, expires_in, access_token and
            // refresh_token throws JSONException, which is caught below. An error body without
            // these keys therefore ends the flow with only a stack trace.
            JSONObject jsonObject = new JSONObject(o.toString());

            String unionId = jsonObject.getString("unionid");
            String openId = jsonObject.getString("openid");
            String scope = jsonObject.getString("scope");

            // Read as an int; loginMessage keeps the number, and the auth data gets its decimal
            // text, for example 7200 becomes "7200".
            int expiresTime = jsonObject.getInt("expires_in");
            final String accessToken = jsonObject.getString("access_token");
            String refreshToken = jsonObject.getString("refresh_token");

            final Map<String, Object> params = new HashMap<>();
            // The binding lookup and the auth data use openid, not unionid.
            params.put("weixin", openId);
            loginMessage.setWeixin_id(openId);
            loginMessage.setWeixin_expires_in(expiresTime);
            loginMessage.setWeixin_access_token(accessToken);

            AVCloud.callFunctionInBackground("query_user_by_weixin", params, new FunctionCallback() {
                @Override
                public void done(Object o, AVException e) {
                    // A cloud error is shown as a toast and ends the flow; true means the WeChat
                    // account is already bound to a phone.
                    if (e != null) { ToastUtil.show(e.getMessage()); return; }
                    if ((boolean) o) {
                        // 已经存在账户，进行登录
                        ToastUtil.show("已绑定手机");

                        AVUser.AVThirdPartyUserAuth userAuth = new AVUser.AVThirdPartyUserAuth(accessToken, String.valueOf(expiresTime), "weixin", openId);
                        AVUser.loginWithAuthData(AVUser.class, userAuth, new LogInCallback<AVUser>() {
                            @Override
                            public void done(AVUser avUser, AVException e) {
                                if (e != null) { ToastUtil.show(e.getMessage()); return; }
                                // 合并本地购物车后结束页面
                                syncCartThenFinish();
                                ToastUtil.show("登录成功");
                                MobclickAgent.onProfileSignIn("weixin", "userID");


                            }
                        });
                    } else {
                        // 没有绑定的账号，需要传递相关信息到注册页面
                        ToastUtil.show("请先绑定手机");
                        Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
                        intent.putExtra("isSetting", isSetting);
                        intent.putExtra("receiver_action", receiverAction);
                        intent.putExtra("type", loginType);
                        intent.putExtra("login_type", "weixin");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userLoginMessage", loginMessage);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        LoginNewActivity.this.finish();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过微信发送code申请的url地址获取相关的json响应
     */
    private String fetchUrlContent(String target) {

        try {
            URL url = new URL(target);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Waits up to 5000 ms between reads before failing with an IOException.
            connection.setReadTimeout(5 * 1000);
            responseBuffer = new StringBuffer();

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));


            String response;
            // readLine drops line breaks, so a multi-line body is joined into one line; the JSON
            // parser accepts that.
            while ((response = br.readLine()) != null) {
                responseBuffer.append(response);
            }

            br.close();
            connection.disconnect();

        } catch (IOException e) {
            // An IOException is only printed, and whatever was collected is still returned.
            e.printStackTrace();
        }

        return responseBuffer.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class-name tag.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(LoginNewActivity.this);

        // url的构造
        final StringBuilder builder = new StringBuilder();
        // WeChat's sign-in server; the system property weixin.api can name another (a stand-in here)
        builder.append(System.getProperty("weixin.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?");
        builder.append("appid=");
        builder.append("YOUR_WECHAT_APP_ID");
        builder.append("&secret=");
        builder.append("YOUR_WECHAT_APP_SECRET");
        builder.append("&code=");
        // The code comes from the private preferences file code under key codeNum, or 0 when none
        // is stored. The URL is rebuilt on every resume, including the first one.
        String codeNum = getSharedPreferences("code", Context.MODE_PRIVATE).getString("codeNum", "0");
        builder.append(codeNum);
        builder.append("&grant_type=");
        builder.append("authorization_code");
        final String url = builder.toString();

        // Network access is not allowed on the main thread, so the request runs on a new thread
        // and only posts its result back.
        new Thread() {
            @Override
            public void run() {
                String responseJsonContent = fetchUrlContent(url);

                Message message = handler.obtainMessage();
                // Must match the case 1 that handler dispatches to handleWeChatResponse.
                message.what = 1;
                message.obj = responseJsonContent;
                handler.sendMessage(message);

            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // Paired with the onResume call for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ and Weibo return their auth results through this activity's result. Without
        // forwarding, qqListener and the Weibo listener would never be called.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 同步购物车列表，如果操作成功后，然后准备销毁该页面
     */
    private void syncCartThenFinish() {
        // 获取本地购物车数据
        String jsonData = SPUtils.getCartJson(getApplicationContext(), "cartList");
        // An empty string means no stored cart, so the merge is skipped and the result is
        // announced at once.
        if (!jsonData.equals("")) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<StoreBean>>() {
            }.getType();
            List<StoreBean> list = gson.fromJson(jsonData, type);
            List<String> spuIds = new ArrayList<>();
            List<String> skuIds = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            // Flattens every store's goods into three parallel lists where the same index is the
            // same item. For example, stores with 2 and 1 goods give three entries in each list,
            // built from remark, spec and stock.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < (list.get(i)).getGoodsList().size(); j++) {
                    spuIds.add((list.get(i)).getGoodsList().get(j).getRemark());
                    skuIds.add((list.get(i)).getGoodsList().get(j).getSpec());
                    counts.add((list.get(i)).getGoodsList().get(j).getStock());
                }
            }

            // 调用合并购物车列表的网络请求
            LeanCloudApi.mergeSkuListToShoppingCart(spuIds, skuIds, counts, LoginNewActivity.this);
        }else{
            // 没有要合并的商品
            notifyLoginResult();
        }


    }


    /**
     * 显示消息
     */
    @Override
    public void onError(String msg) {
        // A merge failure only shows a toast; no result is broadcast and the screen stays open.
        ToastUtil.show(msg);
    }

    /**
     * The boolean is ignored, so any completed merge leads to the result broadcast and finish.
     */
    @Override
    public void onSuccess(boolean success) {
        // 合并购物车结束后，通知调用方登录结果

        notifyLoginResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the receiver stays active for the screen's whole
        // lifetime.
        unregisterReceiver(loginReceiver);
    }
}
