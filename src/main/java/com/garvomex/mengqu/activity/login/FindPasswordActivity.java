/*
 * Runs a password reset by SMS code. The phone number arrives in the intent, and sendSmsCode asks
 * the cloud function get_sms_code for a code while a 30-second resend countdown runs.
 * resetPassword sets the new password through LeanCloudApi and then logs in with it. Exits go
 * through the overridden finish, which, when the caller supplied a receiver_action, broadcasts
 * whether a user is now logged in. A receiver closes the screen when a successful login is
 * broadcast.
 */
package com.garvomex.mengqu.activity.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.loading.MyLoadingDialog;
import com.garvomex.mengqu.view.loading.Z_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends AppCompatActivity {


    ImageView backButton;
    TextView phoneText;
    EditText messageEdit;
    TextView getCodeText;
    EditText passwordEdit;
    Button completeButton;
    ImageView eyeImage;
    private final String simpleName = getClass().getSimpleName();
    private Boolean passwordVisible = false;
    private MyLoadingDialog loadingDialog;
    /**
     * Seconds left on the resend countdown; sendSmsCode sets it and countdownTask counts it down.
     */
    private int countdownSeconds;
    private String loginType;
    Handler handler = new Handler();
    /**
     * Each tick either shows the remaining seconds, reschedules itself one second later and
     * decrements, or, once the count is below zero, restores the resend label and makes it
     * clickable again. Starting from 29, the label reads 30s at once and 29s after one second,
     * reaches 0s after thirty seconds, and becomes clickable after thirty-one.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            if (countdownSeconds < 0) {
                getCodeText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.send_code_text_c4));
                getCodeText.setText("重新获取");
                getCodeText.setClickable(true);
            } else {
                getCodeText.setText("重新获取" + "(" + countdownSeconds + "s" + ")");
                handler.postDelayed(this, 1000);
                countdownSeconds--;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);


        hideStatusBar();
        initViews();
        registerLoginReceiver();

    }

    /**
     * Closes the screen on a plain "login_succeed" broadcast, or on a receiverAction broadcast
     * whose login_status is "login_succeed"; any other status is ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (TextUtils.equals(action, "login_succeed")) {
                FindPasswordActivity.this.finish();
            } else if (TextUtils.equals(action, receiverAction)) {
                String status = intent.getStringExtra("login_status");
                if (TextUtils.equals(status, "login_succeed")) {
                    FindPasswordActivity.this.finish();
                    return;
                }
                return;
            }
        }
    };
    private String receiverAction;

    /**
     * Must run after initViews, which reads receiverAction from the intent; otherwise only
     * "login_succeed" would be registered. Only senders holding
     * AppApplication.BROADCAST_PERMISSION get their broadcasts delivered here.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_succeed");
        if (receiverAction != null) {
            filter.addAction(receiverAction);
        }
        registerReceiver(loginReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void hideStatusBar() {
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initViews() {

        // receiver_action and type are optional extras; finish echoes both back.
        receiverAction = getIntent().getStringExtra("receiver_action");
        loginType = getIntent().getStringExtra("type");

        backButton.setBackground(getResources().getDrawable(R.drawable.main_return));

        String phone = getIntent().getStringExtra("phone_number");
        phoneText.setText(phone);

        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The complete button is enabled only while the code field holds text; its state
                // changes only on edits, so before the first edit it stays as the layout defines
                // it.
                if (!s.toString().equals("")) {
                    // 登录按钮可以点击
                    completeButton.setEnabled(true);
                    completeButton.setBackgroundResource(R.drawable.shape_bg_account_normal);

                } else {
                    // 登录按钮不可点击
                    completeButton.setEnabled(false);
                    completeButton.setBackgroundResource(R.drawable.shape_bg_account_disadble);
                }
            }
        });


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                // 收起软键盘
                KeyboardUtil.hideKeyboard(backButton);
                this.finish();
                break;
            case R.id.getCodeText:
                sendSmsCode();
                break;
            case R.id.completeButton:
                // A password shorter than 6 characters gets a toast and no network call; the
                // length is measured before trimming.
                if (passwordEdit.getText().toString().length()>=6){
                    resetPassword(phoneText.getText().toString().trim(),
                            messageEdit.getText().toString().trim(),
                            passwordEdit.getText().toString().trim());
                }else{
                    ToastUtil.showToast("密码不能小于6位");
                }
                break;
            case R.id.eyeImage:
                // The flag flips before togglePasswordVisibility reads it.
                passwordVisible = !passwordVisible;
                togglePasswordVisibility();
                break;
        }
    }


    @SuppressLint("SetTextI18n")
    private void sendSmsCode() {
        String phone = phoneText.getText().toString();
        // 开始计时
        countdownSeconds = 29;
        getCodeText.setClickable(false);
        getCodeText.setTextColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.anxin_blue_focuse));
        getCodeText.setText("重新获取" + "(" + "30s" + ")");
        handler.postDelayed(countdownTask, 1000);
        Map<String, String> params = new HashMap();
        params.put("phoneNumber", phone);
        // Runs in the background; the callback only shows a toast, either the progress message or
        // the error text.
        AVCloud.callFunctionInBackground("get_sms_code", params, new FunctionCallback() {

            @Override
            public void done(Object result, AVException e) {
                if (e == null) {
                    ToastUtil.showToast("正在获取短信验证码");

                } else {
                    String message = e.getMessage();
                    ToastUtil.showToast(message);
                }
            }

        });
    }

    private void resetPassword(final String phone, String code, final String password) {


        // The user cannot cancel this dialog; it closes on login success, in finish, or when the
        // 30-second timer below fires.
        loadingDialog = new MyLoadingDialog(this);
        loadingDialog.setLoadingType(Z_TYPE.DOUBLE_CIRCLE)
                .setDialogBackgroundColor(Color.WHITE)
                .setLoadingColor(Color.RED)
                .setHintText("正在登录中...")
                .setHintTextSize(14.f)
                .setHintTextColor(Color.BLACK)
                .setCancelable(false);
        loadingDialog.show();

        // On success the new password is used at once to log in with the phone number. A failure
        // at either step only shows a toast and leaves the dialog up until the timer fires.
        LeanCloudApi.setUserPassword(phone, code, password, new LeanCloudApi.OnSetPassword() {
            @Override
            public void onSuccess(boolean b) {
                // 利用手机号码登录
                AVUser.logInInBackground(phone, password, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser avUser, AVException e) {
                        if (e==null){
                            ToastUtil.showToast("登录成功");
                            FindPasswordActivity.this.loadingDialog.dismiss();
                            finishWithLoginSuccess();
                        }else{
                            ToastUtil.showToast(e.getLocalizedMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(AVException e) {
                ToastUtil.showToast(e.getLocalizedMessage());
            }
        });


        // 30秒钟后自动结束弹窗
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 1000 * 30);

    }

    /**
     * finish runs first, so the caller's receiverAction result is sent before the "login_succeed"
     * broadcast.
     */
    void finishWithLoginSuccess() {
        finish();
        sendBroadcast(new Intent("login_succeed"));
    }

    /**
     * Every exit path passes here. When a receiverAction was given, the result reports
     * login_succeed with the login type if AVUser has a current user, and login_failed otherwise.
     * The loading dialog is dismissed before the activity closes.
     */
    @Override
    public void finish() {
        AVUser currentUser = AVUser.getCurrentUser();
        Intent resultIntent;

        if (receiverAction != null) {
            resultIntent = new Intent();
            resultIntent.setAction(receiverAction);
            if (currentUser != null) {
                resultIntent.putExtra("login_status", "login_succeed");
                resultIntent.putExtra("type", loginType);
            } else {
                resultIntent.putExtra("login_status", "login_failed");
            }
            sendBroadcast(resultIntent);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.finish();
    }

    /**
     * The plain text type shows the password and the password variation hides it. Changing the
     * input type moves the cursor, so it is put back at the end of the text.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            eyeImage.setImageResource(R.drawable.icon_eye_pwd_login);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            eyeImage.setImageResource(R.drawable.icon_eye_nopwd_login);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 使输入框的文字跟随更新
        if (passwordEdit.getText() != null) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page start and end use the simple class name and pair across onResume and onPause.
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and removes pending countdown ticks so
        // they do not touch views after destruction.
        unregisterReceiver(loginReceiver);
        handler.removeCallbacks(countdownTask);
        if (loadingDialog != null && isFinishing()) {
            loadingDialog.dismiss();
        }
    }

}
