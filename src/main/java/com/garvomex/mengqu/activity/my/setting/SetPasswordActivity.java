/*
 * Screen where a logged-in user sets a new password. After the layout is inflated and the widgets
 * are bound, refreshView shows either the password form or the no-network layout, depending on
 * connectivity. onViewClicked checks the two entries, and resetPassword is called only if they
 * pass. resetPassword sends the password to a cloud function and closes the screen on success. The
 * activity is registered with AppApplication through addActivity and reports page start and end to
 * the analytics agent.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BaseActivity {

    // 控件由 SetPasswordActivity$$ViewInjector 绑定
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    Button submitButton;
    LinearLayout noNetworkLayout;
    LinearLayout setPasswordLayout;
    ImageView backButton;
    TextView titleText;
    RelativeLayout titleLayout;

    /**
     * The runtime class name, used both as the log tag and as the page name reported to
     * MobclickAgent.
     */
    private final String pageName = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        AppApplication.getInstance().addActivity(this);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout. refreshView must follow injection because it dereferences the bound fields.
        ButterKnife.inject(this);
        refreshView();
    }

    private void refreshView() {
        TitleBarUtil.setTitleBarLayout(this,titleLayout,backButton,titleText,"设置密码");
        passwordEditText.setBackgroundColor(Color.WHITE);
        confirmPasswordEditText.setBackgroundColor(Color.WHITE);

        // Connectivity is checked only here, so a screen opened offline keeps the no-network
        // layout until that layout is tapped and this runs again.
        if (NetworkUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            setPasswordLayout.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // Both entries are trimmed first, so "  abc123 " counts as "abc123", and an entry
                // of only spaces is caught by the empty check.
                String password = passwordEditText.getText().toString().trim();
                String confirmPassword = confirmPasswordEditText.getText().toString().trim();
                // The checks run in the order empty, length, match. Each failure shows a toast and
                // breaks out of the switch without calling resetPassword.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showToast("密码不能为空！");
                    break;
                }
                // Both bounds are enforced here: "abc12" (5 characters) is rejected and
                // "abc123" passes.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtil.showToast("密码长度必须为6~16位");
                    break;
                }
                // For "abc123" and "abc124" the entries differ, so both fields are cleared and the
                // user must type both again.
                if (!password.equals(confirmPassword)) {
                    ToastUtil.showToast("两次输入密码不一致");
                    passwordEditText.setText("");
                    confirmPasswordEditText.setText("");
                    passwordEditText.setFocusable(true);
                    break;
                }
                resetPassword(password);
                break;
            case R.id.noNetworkLayout_2:
                refreshView();
                break;
            case R.id.ivTitleBarBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The password goes into a map under the key "password", and the call runs in the background.
     * done is called back later with a null exception on success.
     */
    private void resetPassword(String passwordStr){
        Map<String,Object> map = new HashMap<>();
        map.put("password",passwordStr);
        AVCloud.callFunctionInBackground("set_user_password_v2", map, new FunctionCallback() {
            @Override
            public void done(Object o, AVException e) {
                if (e == null) {
                    ToastUtil.showToast("密码重置成功");
                    KeyboardUtil.hideKeyboard(submitButton);
                    finish();
                } else {
                    // On failure the screen stays open with both entries kept, and the exception
                    // is logged under pageName.
                    ToastUtil.showToast("密码重置失败");
                    Log.d(pageName,e.toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each period in which the page is
        // visible, for the analytics agent.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
