/*
 * Lists all recommended subjects in a pull-to-refresh list under a title taken from the launch
 * intent. onCreate binds views, reads the title, configures the XRefreshView and RecyclerView,
 * then loads. A load only happens with a network; otherwise the no-network layout replaces the
 * refresh container. LeanCloudApi answers through onSuccess, which swaps the adapter's subjects,
 * or through onError, which only ends the refresh. Pulling to refresh and tapping the no-network
 * layout both call loadSubjects again.
 */
package com.garvomex.mengqu.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.subject.RecommendSubjectListAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.SubjectRecommend;
import com.garvomex.mengqu.model.subject.Subject;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表页面
 */
public class SubjectListActivity extends AppCompatActivity
        implements LeanCloudApi.OnGetRecommendSubjectListListener {
    /**
     * These are set by the view injector in ButterKnife.inject, so they stay non-private, and they
     * are null until then.
     */
    ImageView backButton;
    TextView titleTextView;
    RelativeLayout titleLayout;
    RecyclerView recyclerView;
    XRefreshView refreshView;
    LinearLayout noNetworkLayout;

    /**
     * 专题列表页面标题
     */
    private String subjectListTitle;
    private RecommendSubjectListAdapter adapter;
    /**
     * 用户行为统计
     */
    private final String className = getClass().getName();

    /**
     * Handed to the adapter at construction; later results reach the adapter through
     * replaceSubjects.
     */
    private List<Subject> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);

        // Injection comes before setupViews and loadSubjects, both of which use the bound views.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);

        setupStatusBar();
        // readIntent runs before setupViews so the title is already set when the title bar is
        // built.
        readIntent();
        setupViews();
        loadSubjects();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkOrange));
    }

    private void readIntent() {
        Intent intent = getIntent();
        subjectListTitle = intent.getStringExtra("subject_list_title");
    }

    private void setupViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, backButton, titleTextView, subjectListTitle);
        adapter = new RecommendSubjectListAdapter(this, subjects);

        refreshView.setPullLoadEnable(true);
        refreshView.initRefreshState();
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network loadSubjects sends no request, so no callback would stop the
                // spinner. The delayed stopRefresh ends it after 3000 ms in every case.
                loadSubjects();
                if (refreshView != null) {
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshView.stopRefresh();
                        }
                    }, 3000);
                }
            }
        });
    }

    private void loadSubjects() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            // The refresh container is shown here rather than the RecyclerView itself, and the
            // else branch hides it.
            refreshView.setVisibility(View.VISIBLE);
            LeanCloudApi.getAllRecommendSubjectList(this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(SubjectRecommend subjectRecommend) {
        // Stopping here also ends any refresh still showing when the reply comes from a retry tap,
        // which has no timer.
        refreshView.stopRefresh();
        adapter.replaceSubjects(subjectRecommend.getSubjectList());
    }

    @Override
    public void onError(String error) {
        // On failure the list keeps whatever it held before; only the refresh indicator stops.
        refreshView.stopRefresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.noNetworkLayout_2:
                loadSubjects();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread. It is called only when the activity is
        // destroyed without finishing, such as on a configuration change.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }
}
