/*
 * Presents the help-center menu: each of five rows opens HelpInfoActivity with a fixed title and
 * page address, and the title-bar back icon closes the screen. onCreate inflates the layout,
 * registers the activity with AppApplication and binds the annotated fields, then styles the title
 * bar and rows. onResume and onPause report this screen to MobclickAgent as a page named by TAG.
 */
package com.garvomex.mengqu.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class HelpCenterActivity extends AppCompatActivity {

    /**
     * Holds the full class name, for example com.garvomex.mengqu.activity.my.HelpCenterActivity.
     * The same string goes to onPageStart and onPageEnd, so the two calls match as one page.
     */
    public final String TAG = getClass().getName();

    @InjectView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @InjectView(R.id.rl_usual_issuse)
    RelativeLayout rlUsualIssuse;
    @InjectView(R.id.rl_distribution)
    RelativeLayout rlDistribution;
    @InjectView(R.id.rl_after_sales_service)
    RelativeLayout rlAfterSalesService;
    @InjectView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @InjectView(R.id.tv_titlebar_center)
    TextView tvTitlebarCenter;
    @InjectView(R.id.rl_titile_layout)
    RelativeLayout rlTitileLayout;
    @InjectView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the ids up in it. inject
        // must come before initView, which uses the bound fields.
        setContentView(R.layout.activity_help_center);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        TitleBarUtil.setTitleBarLayout(HelpCenterActivity.this, rlTitileLayout, ivTitlebarBack, tvTitlebarCenter, "帮助中心");
        rlProtocol.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        rlUsualIssuse.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        rlDistribution.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        rlAfterSalesService.setBackgroundColor(getResources().getColor(R.color.mengWhite));
        rlPrivacyPolicy.setBackgroundColor(getResources().getColor(R.color.mengWhite));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start is recorded before the session resume, and in onPause page end comes before
        // the session pause, which keeps the page calls inside the session calls.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    /**
     * Handles clicks for the six ids listed; an id outside the switch does nothing. Each row
     * passes its own title and address to HelpInfoActivity.goHelpInfoActivity, so adding a row
     * needs an id here, in the annotation and in the layout.
     */
    @OnClick({R.id.rl_protocol, R.id.rl_usual_issuse, R.id.rl_distribution, R.id.rl_after_sales_service, R.id.rl_privacy_policy, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_protocol:
                HelpInfoActivity.goHelpInfoActivity(HelpCenterActivity.this, "服务协议", "https://pages.example/Admin/WebPageConfigure/0002/");
                break;
            case R.id.rl_usual_issuse:
                HelpInfoActivity.goHelpInfoActivity(HelpCenterActivity.this, "常见问题", "https://pages.example/Admin/WebPageConfigure/0003/");
                break;
            case R.id.rl_distribution:
                HelpInfoActivity.goHelpInfoActivity(HelpCenterActivity.this, "配送与验收", "https://pages.example/Admin/WebPageConfigure/0004/");
                break;
            case R.id.rl_after_sales_service:
                HelpInfoActivity.goHelpInfoActivity(HelpCenterActivity.this, "售后服务", "https://pages.example/Admin/WebPageConfigure/0005/");
                break;
            case R.id.rl_privacy_policy:
                HelpInfoActivity.goHelpInfoActivity(HelpCenterActivity.this, "隐私政策", "https://pages.example/Admin/WebPageConfigure/0006/");
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
