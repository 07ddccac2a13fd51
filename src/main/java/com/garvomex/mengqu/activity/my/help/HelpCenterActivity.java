/*
 * Shows a help center menu whose rows each open one help page in HelpInfoActivity, passing it a
 * title and a page address. onCreate sets the layout, binds the views through the generated
 * injector and then styles the title bar, and taps come back through onViewClicked. onResume and
 * onPause report page start and end to the analytics agent under the class name.
 */
package com.garvomex.mengqu.activity.my.help;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class HelpCenterActivity extends AppCompatActivity {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RelativeLayout rlProtocol;
    RelativeLayout rlUsualIssue;
    RelativeLayout rlDistribution;
    RelativeLayout rlAfterSalesService;
    RelativeLayout rlPrivacyPolicy;
    LinearLayout llAll;

    /**
     * The fully qualified class name is the analytics page name, so onPageStart and onPageEnd are
     * matched by the same key.
     */
    private final String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        AppApplication.getInstance().addActivity(HelpCenterActivity.this);
        // Injection must follow setContentView, because the injector searches this activity's
        // content for the ids, and must come before initViews, which dereferences the bound
        // fields.
        ButterKnife.inject(HelpCenterActivity.this);
        initViews();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(HelpCenterActivity.this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "帮助中心");
        llAll.setBackground(getResources().getDrawable(R.drawable.icon_light_blue_rec_bg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives taps from the six listeners the injector attaches. The back icon closes the screen
     * and each row passes its own title and page address, so a new row needs both a listener in
     * the injector and a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.rl_protocol:
                HelpInfoActivity.start(HelpCenterActivity.this, "服务协议", "https://pages.example/Admin/WebPageConfigure/0002/");
                break;
            case R.id.rl_usual_issue:
                HelpInfoActivity.start(HelpCenterActivity.this, "常见问题", "https://pages.example/Admin/WebPageConfigure/0003/");
                break;
            case R.id.rl_distribution:
                HelpInfoActivity.start(HelpCenterActivity.this, "配送与验收", "https://pages.example/Admin/WebPageConfigure/0004/");
                break;
            case R.id.rl_after_sales_service:
                HelpInfoActivity.start(HelpCenterActivity.this, "售后服务", "https://pages.example/Admin/WebPageConfigure/0005/");
                break;
            case R.id.rl_privacy_policy:
                HelpInfoActivity.start(HelpCenterActivity.this, "隐私政策", "https://pages.example/Admin/WebPageConfigure/0006/");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

}
