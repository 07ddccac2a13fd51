/*
 * Shows the after-sale service menu with two entries, one to apply for after-sale support and one
 * to see past records. Each entry opens its own screen only when a user is logged in. onCreate
 * inflates the layout, registers the activity with AppApplication, injects the views and then
 * styles the title bar, which reads the injected fields and so must come after injection.
 * Page-level analytics start in onResume and end in onPause.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class AfterSaleServiceActivity extends AppCompatActivity {
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleBarLayout;
    RelativeLayout applyAfterSaleLayout;
    RelativeLayout afterSaleRecordLayout;
    TextView titleBarRightText;
    LinearLayout afterSaleContainer;
    /**
     * The full class name is used as the analytics page key for onPageStart and onPageEnd.
     */
    private final String pageName = this.getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_service);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        setupTitleBar();
    }

    //初始化标题栏
    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarImageView, titleBarCenterText, "售后服务");
        afterSaleContainer.setBackground(getResources().getDrawable(R.drawable.white_bg));
    }

    public void finishActivity() {
        finish();
    }

    public void onViewClicked(View view) {
        Intent intent;
        // A null current user means nobody is logged in; both rows then open the login screen
        // instead of their target activity.
        AVUser avUser = AVUser.getCurrentUser();
        // Ids not listed here, such as the back arrow, which is wired to finishActivity instead,
        // fall through with no action.
        switch (view.getId()) {
            case R.id.applyAfterSaleLayout:
                if (avUser == null) {
                    LoginNewActivity.start(this);
                } else {
                    intent = new Intent(AfterSaleServiceActivity.this, ApplyAfterSaleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.afterSaleRecordLayout:
                if (avUser == null) {
                    LoginNewActivity.start(this);
                } else {
                    intent = new Intent(AfterSaleServiceActivity.this, ApplyAfterSaleRecordActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause, so each visible stretch
        // of the screen is timed once.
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
