/*
 * Shows the account settings page: a titled screen with a change-password row and three binding
 * rows whose labels report whether the user record from LeanCloudApi.getUserInfo has QQ, Weibo and
 * WeChat values. onCreate sets the layout, injects the views and calls initView, which styles the
 * rows and requests the user info with this activity as the callback. onSuccess then sets the
 * labels, or onError shows a toast. Umeng page and session timing is opened in onResume and closed
 * in onPause.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.user.UserInfo;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class AccountSettingActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserInfo {

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    RelativeLayout changePasswordLayout;
    RelativeLayout bindWeixinLayout;
    RelativeLayout bindWeiboLayout;
    RelativeLayout bindQqLayout;

    TextView weixinBindingText;
    TextView weiboBindingText;
    TextView qqBindingText;

    /**
     * The class name is the analytics page key, so the same string is passed to onPageStart and
     * onPageEnd.
     */
    private final String pageName = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);

        AppApplication.getInstance().addActivity(this);
        // Injection must come after setContentView, because the finder searches the inflated
        // layout, and before initView, which uses the injected fields.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarImageView, titleBarCenterText, "账号设置");
        changePasswordLayout.setBackgroundColor(getResources().getColor(R.color.white));
        bindWeixinLayout.setBackgroundColor(getResources().getColor(R.color.white));
        bindWeiboLayout.setBackgroundColor(getResources().getColor(R.color.white));
        bindQqLayout.setBackgroundColor(getResources().getColor(R.color.white));

        // The result comes back through onSuccess or onError on this activity; by then the binding
        // labels have already been injected.
        LeanCloudApi.getUserInfo(this);
    }

    public void exit() {
        AccountSettingActivity.this.finish();
    }

    /**
     * Only the password row has an action. The binding rows also route here and fall to the
     * default branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.UpdateGuangoAccount_mima:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        String qq = userInfo.getUser().getQq();
        String weibo = userInfo.getUser().getWeibo();
        String weixin = userInfo.getUser().getWeixin();

        // Only null counts as unbound, so an empty string still shows the bound label.
        if (qq == null) qqBindingText.setText("未绑定");
        else qqBindingText.setText("已绑定");

        if (weibo == null) weiboBindingText.setText("未绑定");
        else weiboBindingText.setText("已绑定");

        if (weixin == null) weixinBindingText.setText("未绑定");
        else weixinBindingText.setText("已绑定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);     //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

}
