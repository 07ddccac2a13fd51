/*
 * Collects a phone number and forwards it to FindPasswordActivity, along with the receiver_action
 * and type extras this screen was started with. The next button is enabled only while the input
 * holds exactly 11 characters. On click, RegularUtil decides whether to move on or to show a
 * toast. A broadcast receiver, registered in onCreate and unregistered in onDestroy, closes this
 * screen once login succeeds.
 */
package com.garvomex.mengqu.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.RegularUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends AppCompatActivity {

    ImageView ivBack;
    AutoCompleteTextView phoneInput;
    Button nextButton;
    private final String tag = getClass().getSimpleName();
    private String receiverAction;
    private String requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        setFullScreen();
        // initData must run before registerLoginReceiver, because the filter reads receiverAction,
        // which initData fills from the intent.
        initData();
        registerLoginReceiver();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //注册接收器
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_succeed");
        // receiverAction is null when the caller passed no receiver_action extra; then only
        // "login_succeed" is listened for.
        if (receiverAction != null) {
            filter.addAction(receiverAction);
        }
        // Only senders holding AppApplication.BROADCAST_PERMISSION can reach this receiver.
        registerReceiver(loginReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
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

    private void initData() {
        receiverAction = getIntent().getStringExtra("receiver_action");
        requestType = getIntent().getStringExtra("type");
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is a length check only. "12345678901" enables the button, and 10 or 12
                // characters disable it again. The real format check happens in onViewClicked.
                if (s.toString().length() == 11) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.nextbutton_true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.nextbutton_false);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                KeyboardUtil.hideKeyboard(ivBack);
                break;
            case R.id.nextButton:
                // The button can be enabled by any 11 characters, so the number is checked again
                // here before leaving the screen.
                if (RegularUtil.isPhoneNumber(phoneInput.getText().toString())) {
                    Intent intent = new Intent(this, FindPasswordActivity.class);
                    // The next screen gets the number plus the same receiver_action and type
                    // values, either of which may be null.
                    intent.putExtra("phone_number", phoneInput.getText().toString());
                    intent.putExtra("receiver_action", receiverAction);
                    intent.putExtra("type", requestType);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请输入正确的手机号码");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tag is the simple class name, so this page is reported to the analytics agent as
        // "ForgetPasswordActivity".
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
    protected void onDestroy() {
        super.onDestroy();
        // Registration in onCreate is unconditional, so this unregister always has a matching
        // registration.
        unregisterReceiver(loginReceiver);
    }
}
