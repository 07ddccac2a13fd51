/*
 * Shows the account settings screen and fills its binding labels from a user info request.
 * onCreate sets the layout, registers the activity with the application object, injects the views
 * and then calls initView. initView styles the title bar and rows and starts
 * LeanCloudApi.getUserInfo, whose result later comes back through onSuccess or onError. onResume
 * and onPause report page start and end to the analytics agent under TAG.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.model.user.UserInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * Account settings screen. It receives the result of LeanCloudApi.getUserInfo through the
 * OnGetUserInfo callbacks to fill in the QQ, Weibo and WeChat binding labels.
 */
public class UpdateAccountInformationActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserInfo {

    /**
     * Taken from the runtime class, so a subclass reports under its own name. The same value is
     * passed to onPageStart and onPageEnd so the two calls pair up.
     */
    public final String TAG = getClass().getName();
    @InjectView(R.id.iv_titlebar_back)
    ImageView titlebarImageview;
    @InjectView(R.id.tv_titlebar_center)
    TextView titlebarCenterText;
    @InjectView(R.id.rl_titile_layout)
    RelativeLayout rlTitileLayout;
    @InjectView(R.id.Update_Geren_Account_phone)
    RelativeLayout UpdateGerenAccountPhone;
    @InjectView(R.id.Update_Geren_Account_mima)
    RelativeLayout UpdateGerenAccountMima;
    @InjectView(R.id.Update_Geren_Account_bangding_weixin)
    RelativeLayout UpdateGerenAccountBangdingWeixin;
    @InjectView(R.id.Update_Geren_Account_bangding_weibo)
    RelativeLayout UpdateGerenAccountBangdingWeibo;
    @InjectView(R.id.Update_Geren_Account_bangding_QQ)
    RelativeLayout UpdateGerenAccountBangdingQQ;
    @InjectView(R.id.tv_binding_weixin)
    TextView tvBindingWeixin;
    @InjectView(R.id.tv_binding_weibo)
    TextView tvBindingWeibo;
    @InjectView(R.id.tv_binding_qq)
    TextView tvBindingQq;
    @InjectView(R.id.tv_userPhoneNumber)
    TextView tvUserPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_geren_account);
        AppApplication.getInstance().addActivity(this);
        // This must run after setContentView, which creates the views it looks up. It must also
        // run before initView, which uses the injected fields directly.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Sets the title text to 账号设置 (account settings) using the injected title bar views, then
        // gives each of the five rows the mengWhite background.
        TitleBarUtil.setTitleBarLayout(this, rlTitileLayout, titlebarImageview, titlebarCenterText, "账号设置");
        UpdateGerenAccountPhone.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        UpdateGerenAccountMima.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        UpdateGerenAccountBangdingWeixin.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        UpdateGerenAccountBangdingWeibo.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        UpdateGerenAccountBangdingQQ.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        // The result arrives later through onSuccess or onError on this
        // activity.
        LeanCloudApi.getUserInfo(this);
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        this.finish();
    }

    @OnClick({R.id.Update_Geren_Account_phone, R.id.Update_Geren_Account_mima, R.id.Update_Geren_Account_bangding_weixin, R.id.Update_Geren_Account_bangding_weibo, R.id.Update_Geren_Account_bangding_QQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the password screen on top of this one without finishing this activity, so
            // pressing back returns here.
            case R.id.Update_Geren_Account_mima://设置密码
                Intent intent = new Intent(this, SetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(String errorStr) {
        // Shows the error text from the request as is, in a short toast, and leaves the binding
        // labels unchanged.
        Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        String qq = userInfo.getUser().getQq();
        String weiBo = userInfo.getUser().getWeibo();
        String weiXin = userInfo.getUser().getWeixin();
        if (qq == null) {
            tvBindingQq.setText("未绑定");
        } else {
            tvBindingQq.setText("已绑定");
        }
        if (weiBo == null) {
            tvBindingWeibo.setText("未绑定");
        } else {
            tvBindingWeibo.setText("已绑定");
        }
        if (weiXin == null) {
            tvBindingWeixin.setText("未绑定");
        } else {
            tvBindingWeixin.setText("已绑定");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Paired with onPause below, so the time the activity is in the foreground is recorded by
        // the analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume under the same TAG before the session pause is
        // reported.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);

    }
}
