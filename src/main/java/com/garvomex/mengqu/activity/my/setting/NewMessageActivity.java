/*
 * Shows the new-message screen from its layout without binding views or handlers. It registers
 * itself with the application singleton and reports page start and end to MobclickAgent from
 * onResume and onPause.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 新消息界面
 */

public class NewMessageActivity extends AppCompatActivity {

    /**
     * The runtime class name is the analytics page label.
     */
    private final String pageName = this.getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        AppApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
