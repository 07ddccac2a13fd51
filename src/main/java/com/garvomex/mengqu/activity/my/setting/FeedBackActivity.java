/*
 * Shows the feedback form with a title bar and a text input. onCreate binds the views through
 * ButterKnife, then initViews hands the layout to TouchUtil and the title views to TitleBarUtil.
 * Submitting shows a toast and empties the input, and the back icon finishes the activity.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 意见反馈
 */

public class FeedBackActivity extends AppCompatActivity {

    /**
     * Page label sent to MobclickAgent in onResume and onPause.
     */
    private final String pageName = this.getClass().getName();
    EditText edtFeedback;
    ImageView ivTitlebarBack;
    TextView tvTitlebarCenter;
    TextView tvTitlebarRight;
    RelativeLayout rlTitleLayout;
    LinearLayout feedBackLayout;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        AppApplication.getInstance().addActivity(this);
        // initViews reads the bound fields, so it has to follow this call.
        ButterKnife.inject(this);
        this.initViews();
    }

    private void initViews() {
        TouchUtil.setTouchListener(feedBackLayout, this);
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitlebarBack, tvTitlebarCenter, "");
        edtFeedback.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDrivingSchoolBackground));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired, so each visit to the page is
        // reported as a start and an end.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                this.finish();
                break;
            case R.id.btnSubmit:
                // Clearing the text afterwards leaves the form empty for a new entry.
                ToastUtil.show("");
                edtFeedback.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
