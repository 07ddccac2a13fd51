/*
 * Collects a phone number for sign-up and hands it on to MessageLoginActivity together with the
 * caller's extras. onCreate binds views, reads receiver_action and type, enables the next button
 * only at 11 characters, and registers a receiver so the screen closes when a login success is
 * broadcast. Clicking next checks the number with RegularUtil and starts MessageLoginActivity.
 * This screen stays open until a success broadcast arrives or back is pressed. The receiver
 * registered in onCreate is unregistered in onDestroy.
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

/**
 * 描述: 注册账号
 */
public class RegisterActivity extends AppCompatActivity
{
    ImageView backView;//返回
    AutoCompleteTextView phoneInput;
    Button nextButton;//下一步
    /**
     * Caller-supplied action; it is forwarded to the next screen and added to the receiver's
     * filter.
     */
    private String receiverAction;
    /**
     * Read from the "type" extra and forwarded under the same key.
     */
    private String accountType;
    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.inject(this);
        setFullScreen();
        // Must run before registerLoginReceiver, which needs receiverAction for its filter.
        readIntentExtras();
        watchPhoneInput();
        registerLoginReceiver();
    }

    private void readIntentExtras()
    {
        receiverAction = getIntent().getStringExtra("receiver_action");
        accountType = getIntent().getStringExtra("type");
    }

    private void registerLoginReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_succeed");
        if (receiverAction != null)
        {
            intentFilter.addAction(receiverAction);
        }
        registerReceiver(loginReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void watchPhoneInput()
    {
        //监测手机号EditText的值，当输入完11位时，下一步按钮才可按
        phoneInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Counts every character, so 10 or 12 characters disable the button; the real
                // format check happens on click.
                if (s.toString().length() == 11)
                {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.next_button_11e);
                }
                else
                {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.next_button_11f);
                }
            }
        });
    }

    private void setFullScreen()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.backView_2:
                finish();
                KeyboardUtil.hideKeyboard(backView);
                break;
            case R.id.nextButton_2:
                // Unlike the password screen, the text is not trimmed before the format check.
                if (RegularUtil.isPhoneNumber(phoneInput.getText().toString()))
                {
                    Intent intent = new Intent(this, MessageLoginActivity.class);
                    intent.putExtra("phone_number", phoneInput.getText().toString());
                    intent.putExtra("receiver_action", receiverAction);
                    intent.putExtra("type", accountType);
                    // login_type and userLoginMessage are copied unchanged from the incoming
                    // intent, so MessageLoginActivity sees what this screen was started with.
                    intent.putExtra("login_type", getIntent().getStringExtra("login_type"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userLoginMessage", getIntent().getSerializableExtra("userLoginMessage"));
                    intent.putExtras(bundle);
                    // This screen is not finished here, so it closes later through the login
                    // receiver or the back button.
                    startActivity(intent);
                }
                else
                {
                    ToastUtil.showToast("请输入正确的手机号码");
                }
                break;
        }
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Closes on the generic success action, or on the caller's action only when its
            // login_status is "login_succeed".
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

    @Override
    protected void onResume() {
        super.onResume();
        // The class simple name serves as the analytics page name, ended again in onPause.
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
        // Matches the registerReceiver call in onCreate, so the receiver stops when the activity
        // is destroyed.
        unregisterReceiver(loginReceiver);
    }
}
