/*
 * Lets the user set a numeric activity threshold for one circle. The circle id, name and
 * background image URL arrive as intent extras; the name and image are shown, and the confirm
 * button sends the entered number to LeanCloudApi.setCircleThreshold. Input is capped at seven
 * characters, and the activity itself receives the outcome in onSuccess or onError.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class CircleThresholdActivity extends AppCompatActivity
        implements LeanCloudApi.OnSetCircleThresholdListener {
    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;
    ImageView circleBackground;
    TextView circleNameText;
    EditText activityEditText;
    Button confirmButton;
    Button cancelButton;

    private String circleId;

    private final String pageName = this.getClass().getSimpleName();

    /**
     * The three extra keys written here are the ones loadCircleInfo reads back in onCreate.
     */
    public static void start(Context context, String circleId, String circleName, String imageUrl) {
        Intent intent = new Intent(context, CircleThresholdActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("circle_name", circleName);
        intent.putExtra("circle_background", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_threshold_activity);
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);

        initTitleBar();
        setupInputFilter();
        loadCircleInfo();
    }

    private void initTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "圈子铭牌");
    }

    /**
     * The two filters run in order. The first only warns when the combined length would exceed 7
     * and returns null, which accepts the text unchanged; LengthFilter(7) then does the cutting.
     * Example: with 6 characters present, pasting 3 more gives 9 > 7, so the toast shows and only
     * 1 character is kept.
     */
    private void setupInputFilter() {
        activityEditText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        if (source.length() + dest.length() > 7) {
                            ToastUtil.show("活跃度不能超过7位数");
                        }
                        return null;
                    }
                },
                new InputFilter.LengthFilter(7)
        });
    }

    private void loadCircleInfo() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circle_id");
        String circleName = intent.getStringExtra("circle_name");
        String imageUrlStr = intent.getStringExtra("circle_background");
        circleNameText.setText(circleName);
        // The same drawable serves as placeholder and error image, so the default appears while
        // loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.circle_threshold_activity_a7)
                .error(R.mipmap.circle_threshold_activity_a7);
        Glide.with(CircleThresholdActivity.this)
                .load(imageUrlStr)
                .apply(options)
                .into(circleBackground);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mBtnConfirm:
                activityEditText.clearFocus();
                submitThreshold();
                break;
            case R.id.cancelButton:
                activityEditText.clearFocus();
                finish();
                break;
        }
    }

    /**
     * Empty input and zero are rejected before sending. A value of at most seven digits, such as
     * 9999999, stays within int range, so parseInt cannot overflow. Example: "007" sends 7, while
     * "0000000" parses to 0 and is rejected.
     */
    private void submitThreshold() {
        if (NetworkUtil.isNetworkAvailable(CircleThresholdActivity.this)) {
            String thresholdStr = activityEditText.getText().toString().trim();
            if (TextUtils.isEmpty(thresholdStr)) {
                ToastUtil.show("请设置圈活跃度！");
            } else if (Integer.parseInt(thresholdStr) == 0) {
                ToastUtil.show("设置圈活跃度值必须大于0！");
            } else {
                KeyboardUtil.hideKeyboard(activityEditText);
                int threshold = Integer.parseInt(thresholdStr);
                LeanCloudApi.setCircleThreshold(circleId, threshold, this);
            }

        } else {
            ToastUtil.show("请检查网络连接");
        }
    }

    /**
     * On success, the field is cleared and the keyboard hidden, and the screen stays open.
     */
    @Override
    public void onSuccess() {
        activityEditText.setText("");
        ToastUtil.show("设置成功，当用户达到该活跃度后，系统将赠予圈小名");
        KeyboardUtil.hideKeyboard(activityEditText);
    }

    /**
     * The entered text is kept on failure, so confirming again resends the same value.
     */
    @Override
    public void onError(AVException e) {
        ToastUtil.show("设置圈活跃度失败");
        KeyboardUtil.hideKeyboard(activityEditText);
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

        // Hides the keyboard through the decor view when the screen pauses, even if no field has
        // focus.
        KeyboardUtil.hideKeyboard(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
