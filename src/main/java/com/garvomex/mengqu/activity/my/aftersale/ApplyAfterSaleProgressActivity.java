/*
 * Shows the progress timeline of one after-sale record whose id arrives in the launching intent.
 * initView reads the id and state, builds the title bar and attaches an adapter. loadProgress asks
 * LeanCloudApi for the record detail with this activity as the callback, and the detail callback
 * hands both the step list and the whole record to the adapter before refreshing it. When a
 * shipper-info submission reports success, the no-argument onSuccess fetches the detail again so
 * the timeline shows the new state.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.aftersale.ApplyAfterSaleProgressAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgress;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgressSame;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleProgressActivity extends AppCompatActivity implements LeanCloudApi.OnGetAfterSaleRecordDetail, LeanCloudApi.OnSubmitAfterSaleProgressShipperInfo {

    ImageView titleBarBackImage;
    TextView titleBarCenterText;
    RelativeLayout titleBarLayout;
    TextView titleBarRightText;
    RecyclerView progressRecyclerView;
    LinearLayout progressLayout;
    /**
     * The simple class name is the analytics page key, unlike the full name used by the other two
     * after-sale screens here.
     */
    private final String pageName = this.getClass().getSimpleName();
    private ApplyAfterSaleProgressAdapter adapter;
    private List<ApplyAfterSaleProgressSame> progressList = new ArrayList<>();
    /**
     * Null until the first detail response, so the adapter is built with a null record and only
     * receives the real one through setProgress.
     */
    private ApplyAfterSaleProgress progressData;

    /**
     * Read from the intent in initView before any request; every detail fetch and the launch of
     * SeeApplyAfterSaleActivity use it.
     */
    private String recordId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale_progress);
        ButterKnife.inject(this);
        initView();
        loadProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // Runs on every resume, so a fresh launch requests the detail once from onCreate and again
        // here.
        loadProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    //初始化数据
    private void initView() {
        recordId = getIntent().getStringExtra("recordId");
        //状态为6时只显示标题,否则右侧另显示查看申请单
        if (getIntent().getExtras().getInt("recordState")==6){
            TitleBarUtil.setTitleBarLayout(this,titleBarLayout,titleBarBackImage,titleBarCenterText,"售后进度");
        }else {
            TitleBarUtil.setTitleBarLayoutWithTwoTexts(this, titleBarLayout, titleBarBackImage, titleBarCenterText, titleBarRightText, "售后进度", "查看申请单");
        }
        progressRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ApplyAfterSaleProgressAdapter(this, progressList, progressData);
        progressRecyclerView.setAdapter(adapter);
    }

    //云端获取记录详情数据
    private void loadProgress() {
        LeanCloudApi.getAfterSaleRecordDetail(recordId, this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.tvTitleBarRight:
                Intent intent = new Intent(ApplyAfterSaleProgressActivity.this, SeeApplyAfterSaleActivity.class);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
                break;
        }
    }

    // Both listeners declare onError(String); a failed detail load and a failed shipper-info
    // submission are both ignored.
    @Override
    public void onError(String s) {

    }

    //云端获取记录详情回调
    @Override
    public void onSuccess(ApplyAfterSaleProgress applyAfterSaleProgress) {
        JsonUtil.toJson(applyAfterSaleProgress);
        // The previous list is emptied before the field is pointed at the returned list, and the
        // adapter is then given the new list explicitly through setProgressItems.
        progressList.clear();
        progressList = applyAfterSaleProgress.getAfterSaleProgress();
        adapter.setProgressItems(progressList);
        this.progressData = applyAfterSaleProgress;
        adapter.setProgress(this.progressData);
        adapter.notifyDataSetChanged();
    }

    //提交物流信息后重新获取售后进度
    @Override
    public void onSuccess() {
        LeanCloudApi.getAfterSaleRecordDetail(recordId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
