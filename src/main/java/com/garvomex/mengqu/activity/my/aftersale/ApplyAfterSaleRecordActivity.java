/*
 * Shows the user's after-sale records in a vertical list. onCreate inflates the layout, binds
 * views, sets up the title bar and adapter, requests the records and then sets the refresh
 * listener; onResume requests them again. Requests go to LeanCloudApi with this activity as the
 * callback, and onSuccess swaps in the returned list, redraws it and shows a placeholder when it
 * is empty. loadRecords shows either the record layout or a no-network panel depending on
 * connectivity, and tapping the panel tries again. Pull-to-refresh requests the list again, while
 * load-more only redraws it.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.aftersale.ApplyAfterSaleRecordAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleRecord;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后记录页面
 */

public class ApplyAfterSaleRecordActivity extends AppCompatActivity implements LeanCloudApi.OnGetAfterSaleRecordList {

    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;
    TextView titleBarRight;
    LinearLayout centerImageLayout;
    RelativeLayout afterSalesRecordLayout;
    LinearLayout noNetworkLayout;

    private ApplyAfterSaleRecordAdapter adapter;
    /**
     * Page name reported to the analytics agent. It is the simple class name, so it does not
     * include the package.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Starts empty and is what the adapter shows until the first successful response, when
     * onSuccess points this field at the returned list.
     */
    private List<ApplyAfterSaleRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale_record);
        ButterKnife.inject(this);
        initViews();
        loadRecords();
        initRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        // This reload runs on every return to the foreground, including right after onCreate,
        // which has already called loadRecords once.
        loadRecords();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        //初始化标题栏
        TitleBarUtil.setTitleBarLayout(this,
                titleLayout,
                titleBarBack,
                titleBarCenter,
                "售后记录");
        xRefreshView.startRefresh();
        //设置布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with this list. onSuccess later hands it a different list
        // through setRecords.
        adapter = new ApplyAfterSaleRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords() {
        // When offline, no request is sent, so onSuccess is not called; the record layout is
        // hidden while the no-network panel shows.
        if (NetworkUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            afterSalesRecordLayout.setVisibility(View.VISIBLE);
            LeanCloudApi.getAfterSaleRecordList(this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            afterSalesRecordLayout.setVisibility(View.GONE);
        }
    }

    //初始化刷新监听器
    private void initRefreshListener() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Pull-to-refresh sends the request without the connectivity check in loadRecords,
                // so when offline the two panels are not switched.
                LeanCloudApi.getAfterSaleRecordList(ApplyAfterSaleRecordActivity.this);
                // The refresh indicator stops after a fixed 1000 ms, whether or not the response
                // has arrived by then.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean silence) {//上拉加载
                // Load-more fetches nothing: after 1000 ms it only redraws the current list and
                // ends the load-more state.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Errors are ignored, so the list and the placeholder stay as they were.
     */
    @Override
    public void onError(String message) {//获取售后记录列表 错误时
    }

    @Override
    public void onSuccess(List<ApplyAfterSaleRecord> records) {//获取售后记录列表 成功时
        JsonUtil.printJson(records);
        // The old list is emptied before the field moves to the returned list, which setRecords
        // then gives to the adapter.
        this.records.clear();
        this.records = records;
        adapter.setRecords(this.records);
        adapter.notifyDataSetChanged();
        // An empty result shows the placeholder, and a result with records hides it.
        if (this.records.size() == 0) {
            centerImageLayout.setVisibility(View.VISIBLE);
        } else {
            centerImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called through the injector's click listeners. The back arrow closes the screen, and tapping
     * the no-network panel runs loadRecords again, which rechecks the connection.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_no_network_layout:
                loadRecords();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
