/*
 * Lets a user sign in with a phone number and password, then syncs a locally saved cart before
 * reporting the result. onCreate binds views, reads the caller's receiver_action and type extras,
 * enables the login button only at 11 characters, and registers a receiver so this screen closes
 * when a login success is broadcast. login validates the input, shows a loading dialog and calls
 * AVUser.logInInBackground. On success, mergeCartList either uploads the cart lines and waits for
 * onSuccess or onError, or goes straight to notifyLoginResult, which broadcasts the outcome and
 * finishes. login, finish and onDestroy share the loadingDialog field.
 */
package com.garvomex.mengqu.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.RegularUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 使用账号密码登录
 */
public class PasswordLoginActivity extends BaseActivity implements LeanCloudApi.onMergeToCartList
{
    /**
     * These view fields are package-visible because the view injector assigns them directly.
     */
    ImageView backView;
    AutoCompleteTextView phoneNumberInput;
    EditText passwordInput;
    Button loginButton;
    TextView forgetPasswordView;
    ImageView eyeToggleView;
    /**
     * Starts false, so the password starts hidden; onViewClicked flips it and
     * togglePasswordVisibility reads it.
     */
    private Boolean passwordVisible = false;
    /**
     * Action string supplied by the caller; when it is null, notifyLoginResult sends the plain
     * "login_succeed" broadcast instead.
     */
    private String receiverAction;
    private String loginType;
    /**
     * Replaced by a new dialog on each login call and null until the first one.
     */
    private MyLoadingDialog loadingDialog;
    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_login_activity);
        // Must come before initData, which attaches a watcher to phoneNumberInput.
        ButterKnife.inject(this);
        setFullScreen();
        initData();
        // Must come after initData, because the receiver's filter depends on receiverAction read
        // there.
        registerLoginReceiver();    //注册登录广播接收器，便于关闭此界面
    }

    private void initData()
    {
        receiverAction = getIntent().getStringExtra("receiver_action");
        loginType = getIntent().getStringExtra("type");
        //监测手机号EditText的值，当输入完11位时，登录按钮才可按
        phoneNumberInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Counts every character, not only digits, so 10 or 12 characters disable the
                // button; the actual phone format is checked later in login.
                if (s.toString().length() == 11)
                {
                    loginButton.setEnabled(true);
                    loginButton.setBackgroundResource(R.drawable.next_button_11e);
                }
                else
                {
                    loginButton.setEnabled(false);
                    loginButton.setBackgroundResource(R.drawable.next_button_11f);
                }
            }
        });
    }

    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.loginButton:   //登录
                login();
                break;
            case R.id.backView:     //返回
                finish();
                KeyboardUtil.hideKeyboard(backView);
                break;
            case R.id.forgetPasswordView:   //忘记密码？
                // Passes the same receiver_action and type on, so the forgot-password flow reports
                // to the same caller.
                Intent intent = new Intent(PasswordLoginActivity.this, ForgetPasswordActivity.class);
                intent.putExtra("receiver_action", receiverAction);
                intent.putExtra("type", loginType);
                startActivity(intent);
                break;
            case R.id.eyeToggleView:   //控制密码的明文与暗文
                passwordVisible = !passwordVisible;
                togglePasswordVisibility();
                break;
        }
    }

    private void setFullScreen()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void login()
    {
        // Built before validation, so the 30-second timer at the end always has a dialog to
        // dismiss.
        loadingDialog = new MyLoadingDialog(PasswordLoginActivity.this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                     .setDialogBackgroundColor(Color.TRANSPARENT)
                     .setLoadingColor(getResources().getColor(R.color.password_login_activity_134))
                     .setHintText("正在登录中...")
                     .setHintTextSize(14.0F)
                     .setHintTextColor(getResources().getColor(R.color.password_login_activity_134))
                     .setCancelable(false);

        // Both values are trimmed, so input made only of spaces counts as empty.
        String userName = phoneNumberInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // If both are empty, only the user-name message is shown, because that branch is checked
        // first.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password))   //用户名和密码均不为空时
        {
            if (RegularUtil.isPhoneNumber(userName)) //若输入的EditText为手机号码
            {
                loadingDialog.show();  //手机号输入格式正确后，显示等待框

                AVUser.logInInBackground(userName, password, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser user, AVException e) {
                        // Dismissed first so the dialog closes whether the login succeeded or
                        // failed.
                        loadingDialog.dismiss();
                        if (checkNoError(e))
                        {
                            ToastUtil.showToast("登录成功");
                            // On success the screen is closed only later, by notifyLoginResult,
                            // which is reached either directly or through onSuccess.
                            mergeCartList();
                        }
                        else
                        {
                            // Codes 210 and 219 have their own message; any other failure gets a
                            // general one.
                            if (e.getCode() == 210)
                            {
                                ToastUtil.showToast("用户名或密码错误");
                            }else if (e.getCode() == 219)
                            {
                                ToastUtil.showToast(e.getMessage());
                            }else
                            {
                                ToastUtil.showToast("登录失败，请稍后重试");
                            }
                        }
                    }
                });
            }
            else
            {
                ToastUtil.showToast("输入手机号格式错误");
            }
        }
        else if(TextUtils.isEmpty(userName))
        {
            ToastUtil.showToast("用户名不能为空");
        }
        else if(TextUtils.isEmpty(password))
        {
            ToastUtil.showToast("密码不能为空");
        }

        // Posted on every call, including calls that failed validation, so the dialog is dismissed
        // after 30 * 1000 ms even if the login callback never arrives.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                 loadingDialog.dismiss();
             }
        }, 30 * 1000);

    }

    private void mergeCartList()
    {
        // An empty string means no locally saved cart, in which case the result is reported at
        // once.
        String cartListJson = SPUtils.getCartJson(getApplicationContext(), "cartList");
        if (!cartListJson.equals(""))
        {
            // The anonymous TypeToken subclass keeps the generic List<StoreBean> type, so Gson
            // builds StoreBean objects rather than plain maps.
            List<StoreBean> storeBeanList =
                    new Gson()
                    .fromJson(cartListJson,
                    new TypeToken<List<StoreBean>>()
                    {
                    }.getType());

            // Three parallel lists where index i in each describes the same goods line; for
            // example, stores holding 2 and 1 goods give three entries in each list, in store
            // order and then goods order.
            List<String> spuIds = new ArrayList<>();
            List<String> skuIds = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            for (int storePosition = 0; storePosition < storeBeanList.size(); storePosition++)
            {
                for (int skuPosition = 0;
                     skuPosition < storeBeanList.get(storePosition).getGoodsList().size(); skuPosition++)
                {
                    spuIds.add(storeBeanList.get(storePosition).getGoodsList().get(skuPosition).getRemark());
                    skuIds.add(storeBeanList.get(storePosition).getGoodsList().get(skuPosition).getSpec());
                    counts.add(storeBeanList.get(storePosition).getGoodsList().get(skuPosition).getStock());
                }
            }

            // This activity is the callback, so the merge result comes back through onSuccess or
            // onError below.
            LeanCloudApi.mergeSkuListToShoppingCart(spuIds, skuIds, counts, this);
        }
        else
        {
            notifyLoginResult();
        }
    }

    @Override
    public void onError(String errorMessage)
    {
        // Only shows the message; the activity stays open and no result is broadcast.
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void onSuccess(boolean status)
    {
        // The status flag is ignored; any success reply leads to notifyLoginResult.
        notifyLoginResult();
    }

    /**
     * Chooses the eye icon and input type from passwordVisible, then moves the cursor to the end
     * so typing continues after the existing text.
     */
    private void togglePasswordVisibility()
    {
        if (passwordVisible)
        {
            eyeToggleView.setImageResource(R.mipmap.eye_toggle_view_115);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else
        {
            eyeToggleView.setImageResource(R.mipmap.eye_toggle_view_1c2);
            // The password variation masks the characters, while the plain text class used above
            // shows them.
            passwordInput.setInputType(
            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        if (passwordInput.getText() != null)
        {
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    //结果回传
    void notifyLoginResult()
    {
        // The broadcast status comes from the current AVUser, not from the callback result.
        AVUser currentUser = AVUser.getCurrentUser();
        // With no caller action, the generic "login_succeed" broadcast also reaches this screen's
        // own receiver and any other screen registered for that action.
        if (receiverAction != null)
        {
            Intent resultIntent = new Intent();
            resultIntent.setAction(receiverAction);
            if (currentUser != null)
            {
                resultIntent.putExtra("login_status", "login_succeed");
                // type is only added on success, so a failed result carries only login_status.
                resultIntent.putExtra("type", loginType);
            }
            else
            {
                resultIntent.putExtra("login_status", "login_failed");
            }
            sendBroadcast(resultIntent);
        }
        else
        {
            sendBroadcast(new Intent("login_succeed"));
        }
        finish();
    }

    /**
     * Every exit path passes through here, so the loading dialog is dismissed before the window
     * closes.
     */
    @Override
    public void finish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.finish();
    }

    //接收到登录成功，关闭此界面
    private BroadcastReceiver loginReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Closes on the generic success action, or on the caller's action only when its
            // login_status is "login_succeed"; a failed status leaves the screen open.
            if (TextUtils.equals(action, "login_succeed"))
            {
                finish();
            }
            else if (TextUtils.equals(action, receiverAction))
            {
                if (TextUtils.equals(intent.getStringExtra("login_status"), "login_succeed"))
                {
                    finish();
                }
            }
        }
    };

    private void registerLoginReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_succeed");
        if (receiverAction != null)
        {
            intentFilter.addAction(receiverAction);
        }
        // The permission argument means only senders holding AppApplication.BROADCAST_PERMISSION
        // can reach this receiver.
        registerReceiver(loginReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the class simple name as the page name, matched by onPageEnd in onPause.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(loginReceiver);

        if (loadingDialog != null)
        {
            // Dismisses the dialog only when the activity is finishing.
            if (this.isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
