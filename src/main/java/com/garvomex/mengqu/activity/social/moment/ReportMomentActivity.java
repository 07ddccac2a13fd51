/*
 * Screen where the user picks a reason for reporting a posted moment. start puts the reported
 * user's id and content id into the intent. onCreate injects the views, sets up the title bar and
 * the reason list, reads those ids back and asks LeanCloudApi for the reasons. Results come back
 * through the onSuccess and onError callbacks, which fill the list or show an error panel, and
 * taps on list rows record the chosen reason id.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.ReportReasonAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Report;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报动态页面
 */
public class ReportMomentActivity extends AppCompatActivity
        implements ReportReasonAdapter.OnItemClickListener,
        LeanCloudApi.OnGetReportReasonListener {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout rlTitleLayout;
    RecyclerView reportUgcRv;
    Button btnReport;
    FrameLayout frameReportLayout;
    LinearLayout llNoNetworkLayout;
    LinearLayout llErrorLayout;

    /**
     * Evaluated once per instance; the same name opens and closes the analytics page in onResume
     * and onPause, so the two calls pair up.
     */
    private final String pageName = getClass().getSimpleName();

    private String reportUgcUserId;//被举报的用户Id
    private String reportUgcId;//被举报的内容Id
    private List<Report> reportReasons = new ArrayList<>();//举报理由集合
    private ReportReasonAdapter reasonAdapter;
    private String selectedReasonId;//选中的举报理由Id

    /**
     * The extra keys must match the ones initData reads, otherwise both ids come back null.
     */
    public static void start(Context context, String reportUgcUserId, String reportUgcId) {
        Intent starter = new Intent(context, ReportMomentActivity.class);
        starter.putExtra("report_ugc_user_id", reportUgcUserId);
        starter.putExtra("report_ugc_id", reportUgcId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_moment);
        AppApplication.getInstance().addActivity(this);
        // Injection must come before initViews, which dereferences the injected fields, and the
        // adapter built there must exist before a fetch result can reach onSuccess.
        ButterKnife.inject(this);

        initViews();
        initData();

        loadReportReasons();
    }

    private void initViews() {
        //初始化标题栏布局
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "举报理由");
        //初始化举报内容的recyclerview
        reportUgcRv.setBackgroundColor(getResources().getColor(R.color.white));
        reportUgcRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reasonAdapter = new ReportReasonAdapter(this, reportReasons);
        reportUgcRv.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        reportUgcUserId = getIntent().getStringExtra("report_ugc_user_id");
        reportUgcId = getIntent().getStringExtra("report_ugc_id");
    }

    /**
     * 从服务器获取举报理由
     */
    private void loadReportReasons() {
        // Either branch leaves exactly one of the three panels visible: the content frame while
        // the fetch runs, or the no-network panel, whose tap reruns this check.
        if (NetworkUtil.isNetworkAvailable(this)) {
            frameReportLayout.setVisibility(View.VISIBLE);
            llNoNetworkLayout.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.GONE);
            //获取举报理由集合
            LeanCloudApi.getReportReasons(this);
        } else {
            frameReportLayout.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(List<Report> reports) {
        // Appends the fetched reasons to the list held here and hands the same batch to the
        // adapter for display.
        reportReasons.addAll(reports);
        reasonAdapter.updateReasons(reports);//增加更新
    }

    @Override
    public void onError(AVException e) {
        frameReportLayout.setVisibility(View.GONE);
        llErrorLayout.setVisibility(View.VISIBLE);

        // Codes 999 and 600 get their own toast, a string resource and the exception's message
        // respectively; any other code falls back to a generic short toast.
        if (e.getCode() == 999) {
            ToastUtil.showToast(getResources().getString(R.string.report_moment_activity_100));
        } else if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showShortToast("获取举报理由失败");
        }
    }

    /**
     * 采用接口的方式实现监听
     *
     * @param position     点击项的position
     * @param reasonId     要举报的reasonId
     * @param reasonSelect 点击举报理由项的选择框
     */
    @Override
    public void onItemClick(int position, String reasonId, ImageView reasonSelect) {
        // Only the reason id is kept; position and the checkbox view are ignored, and a later tap
        // overwrites an earlier choice. The field stays null until a row is tapped.
        this.selectedReasonId = reasonId;
    }

    public void onViewClicked(View view) {
        // The retry view and the no-network panel both call loadReportReasons, so the network
        // check is repeated on every retry.
        switch (view.getId()) {
            case R.id.ivTitleBarBack://返回按钮
                finish();
                break;
            case R.id.btnReport://举报按钮
                if (selectedReasonId != null) {
                }
                break;
            case R.id.mTvRetry://重新加载
                loadReportReasons();
                break;
            case R.id.noNetworkLayout_2://点击无网络布局
                loadReportReasons();
                break;
            default:
                break;
        }
    }

    public void onReportUgcResult(Boolean isSuccess) {
        // On success the screen closes and shows a confirmation toast; on failure it stays open
        // and shows a failure toast.
        if (isSuccess) {
            finish();
            ToastUtil.showToast("举报成功");
        } else {
            ToastUtil.showToast("举报失败");
        }
    }

    public void onReportUgcError(AVException e) {
        // Same code split as onError, but the 999 message is inline text and no panel visibility
        // changes.
        if (e.getCode() == 999) {
            ToastUtil.showToast("无效操作，该账号已在另一台设备登录");
        } else if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast("举报失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 移动统计
        MobclickAgent.onPageStart(pageName);
        // Paired with the onPause calls below, so the analytics session and page timing cover only
        // the time the screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 移动统计
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
