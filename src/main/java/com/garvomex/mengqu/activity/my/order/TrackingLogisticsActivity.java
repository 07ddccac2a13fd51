/*
 * Shows an order's shipping trace: shipper name, tracking code and a list of trace entries inside
 * a scroll view. onCreate binds views, builds the list on an empty traces list, then requests
 * logistics with the "achiverId" and "orderId" intent extras. onSuccess fills the list and both
 * texts, and onError shows the message in a toast. The list's own vertical scrolling is turned
 * off, so the outer scroll view moves the header texts and entries together.
 */
package com.garvomex.mengqu.activity.my.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.order.LogisticsInformationAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.trace.Traces;
import com.garvomex.mengqu.model.trace.TracesMessage;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/** 查看物流 */
public class TrackingLogisticsActivity extends AppCompatActivity implements LeanCloudApi.OnGetOrderLogisticsInfo {

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    RecyclerView logisticsRecyclerView;
    TextView shipperNameText;
    TextView logisticsCodeText;
    ScrollView logisticsScrollView;

    private LogisticsInformationAdapter logisticsAdapter;
    private final String pageName = getClass().getName();
    /**
     * Empty until onSuccess runs; the adapter is built on it, so the first layout shows no rows.
     */
    private List<Traces> traces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        // initViews runs first so the adapter exists before any reply can reach onSuccess.
        initViews();
        loadLogistics();
    }

    private void initViews() {
        logisticsScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_card_view_bg));
        TitleBarUtil.setTitleBarLayout(TrackingLogisticsActivity.this, titleLayout, titleBarImageView, titleBarCenterText, "\u7269\u6d41\u4fe1\u606f");

        // The list sits inside a ScrollView; with its own vertical scrolling off, drags go to the
        // outer view instead of two vertical scrollers competing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(TrackingLogisticsActivity.this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView垂直滚动
            }
        };

        logisticsRecyclerView.setLayoutManager(layoutManager);
        logisticsAdapter = new LogisticsInformationAdapter(this, traces);
        logisticsRecyclerView.setAdapter(logisticsAdapter);
    }

    private void loadLogistics() {
        String orderId = getIntent().getStringExtra("orderId");
        String achiverId = getIntent().getStringExtra("achiverId");
        // The receiver id is passed before the order id; the reply comes back through onSuccess or
        // onError.
        LeanCloudApi.getOrderLogisticsInfo(achiverId, orderId, this);
    }

    public void back(){
        finish();
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(TrackingLogisticsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(TracesMessage tracesMessage) {
        JsonUtil.toJson(tracesMessage);
        // Empties the old list, then swaps in the received traces and hands them to the adapter so
        // every row is redrawn from them.
        traces.clear();
        traces = tracesMessage.getTraces();
        logisticsAdapter.setTraces(traces);
        logisticsAdapter.notifyDataSetChanged();

        // The shipper name and tracking code come from the same reply as the trace list.
        shipperNameText.setText(tracesMessage.getShipperName());
        logisticsCodeText.setText(tracesMessage.getLogisticsCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageName is this class's name, so the analytics SDK records this screen as its own page
        // until onPageEnd in onPause.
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
