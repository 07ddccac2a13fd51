/*
 * Shows one after-sale application, chosen by the recordId extra of the starting Intent, and lets
 * the user cancel it. onCreate registers the screen with AppApplication, binds views, requests the
 * detail from LeanCloudApi and prepares the four-column photo grid; onResume requests the detail
 * again. onSuccess fills the text fields, loads the SKU picture with Glide, refills the shared
 * photo list, attaches the photo adapter and picks the title bar by record state. Tapping the
 * right title text sends a cancel request whose result arrives through cancelListener, and a
 * successful cancel shows a toast and finishes the screen. Tapping a photo opens ShowPhotoActivity
 * with the whole URL list.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.ShowPhotoActivity;
import com.garvomex.mengqu.adapter.my.comment.ImageViewRecyclerViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.aftersale.ApplyAfterSaleProgress;
import com.garvomex.mengqu.model.cart.CartStyle;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 售后-查看申请单
 */

public class SeeApplyAfterSaleActivity extends AppCompatActivity implements LeanCloudApi.OnGetAfterSaleRecordDetail {
    RecyclerView recyclerView;
    TextView createTimeText;
    TextView orderNumberText;
    TextView requestNumberText;
    ImageView skuImage;
    TextView spuNameText;
    TextView skuStyleText;
    TextView skuPriceText;
    TextView refundSkuCountText;
    TextView refundReasonText;
    TextView refundReasonDetailText;
    TextView contactNameText;
    TextView contactPhoneText;
    LinearLayout matchLayout;
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    TextView titleBarRightText;

    /**
     * Created in initViews and attached to the grid on each successful detail load.
     */
    private ImageViewRecyclerViewAdapter photoAdapter;
    /**
     * Holds the latest detail from onSuccess; the rest of onSuccess reads every displayed value
     * from it.
     */
    private ApplyAfterSaleProgress progress;
    /**
     * Page name for the analytics agent. getName gives the fully qualified class name.
     */
    private final String tag = getClass().getName();
    private List<String> photoUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_apply_after_sale);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        // This only sends the request. onSuccess attaches photoAdapter, which is created in
        // initViews.
        loadDetail();
        initViews();
    }

    private void initViews() {
        //状态颜色设置
        matchLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_pink));
        //设置布局
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter keeps this same list, and onSuccess refills it in place, so the field must
        // not be replaced by a new list.
        photoAdapter = new ImageViewRecyclerViewAdapter(this, photoUrls);
        photoAdapter.setPhotoClickListener(new ImageViewRecyclerViewAdapter.onPhotoItemClickListener() {//图片的跳转
            @Override
            public void onPhotoItemClick(int position) {
                //启动展示图片的页面
                Intent intent = new Intent(SeeApplyAfterSaleActivity.this, ShowPhotoActivity.class);
                // The position lets the photo screen open on the tapped picture. The cast to
                // ArrayList holds because photoUrls only ever refers to the ArrayList created at
                // its declaration.
                intent.putExtra("photoPosition", position);
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) photoUrls);
                startActivity(intent);
            }
        });
    }

    private void loadDetail() {
        //获取recordId
        String recordId = getIntent().getStringExtra("recordId");
        LeanCloudApi.getAfterSaleRecordDetail(recordId, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        // Every return to the foreground reloads the detail, and onCreate has already requested it
        // once.
        loadDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_title_bar_right:
                // When DoubleClick reports a repeated tap, no cancel request is sent.
                if (DoubleClick.isNotDoubleClick()) {//判断连续点击
                    LeanCloudApi.cancelAfterSaleService(getIntent().getStringExtra("recordId"), cancelListener);
                }
                break;
        }
    }

    @Override
    public void onError(String message) {//获取售后记录列表的详情 错误时
        // Load failures are only reported as a toast, and the fields keep their previous text.
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(ApplyAfterSaleProgress progress) {//获取售后记录列表的详情 成功时
        this.progress = progress;
        // The record time is in seconds, and Date needs milliseconds, so 3 becomes 3000. The long
        // literal keeps the product in long arithmetic, so values near the int limit do not
        // overflow.
        long timestamp = this.progress.getCreateTime() * 1000L;
        // The pattern puts three spaces between the date and the time, and SimpleDateFormat uses
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.CHINA);
        Date date = new Date(timestamp);
        String dataText = format.format(date);
        createTimeText.setText(dataText);
        orderNumberText.setText(String.valueOf(this.progress.getOrderNumber()));
        requestNumberText.setText(String.valueOf(this.progress.getRequestFormNumber()));
        // The loading icon is shown while the picture loads and is kept if the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.vector_icon_loading).error(R.drawable.vector_icon_loading);
        Glide.with(this)
                .load(this.progress.getSkuImageUrl())
                .apply(requestOptions)
                .into(skuImage);
        spuNameText.setText(this.progress.getSpuName());
        // Each option name is followed by two spaces, so options A and B give "A  B  " with
        // trailing spaces, and an empty option list leaves the text empty.
        String style = "";
        for (int i = 0; i < this.progress.getSkuStyle().size(); i++) {
            CartStyle cartStyle = this.progress.getSkuStyle().get(i);
            style += cartStyle.getOptionName() + "  ";
        }
        skuStyleText.setText(style);
        skuPriceText.setText(String.valueOf(this.progress.getSkuPrice()));
        refundSkuCountText.setText("x" + String.valueOf(this.progress.getRefundSkuCount()));
        refundReasonText.setText(this.progress.getRefundReason());
        refundReasonDetailText.setText(this.progress.getRefundReasonDetail());
        contactNameText.setText(this.progress.getContactName());
        contactPhoneText.setText(this.progress.getContactPhone());
        // The list is refilled in place because photoAdapter holds this same list; setAdapter
        // below then makes the grid lay out the new photos.
        photoUrls.clear();
        for (int i = 0; i < this.progress.getReasonImageList().size(); i++) {
            String url = this.progress.getReasonImageList().get(i);
            photoUrls.add(url);
        }
        recyclerView.setAdapter(photoAdapter);

        //不同售后状态展示的标题栏不一样
        if (this.progress.getRecordState() == 0 || this.progress.getRecordState() == 2 || this.progress.getRecordState() == 3) {
            TitleBarUtil.setTitleBarLayoutWithTwoTexts(this,
                    titleLayout,
                    titleBarImageView,
                    titleBarCenterText,
                    titleBarRightText,
                    "申请单",
                    "取消申请");
        } else {
            TitleBarUtil.setTitleBarLayout(this,
                    titleLayout,
                    titleBarImageView,
                    titleBarCenterText,
                    "申请单");
        }
    }

    // The cancel listener has the same methods as the detail listener this class implements, so
    // cancel results come through this listener to their own handlers.
    private final LeanCloudApi.OnCancelAfterSaleService cancelListener = new LeanCloudApi.OnCancelAfterSaleService() {
        @Override
        public void onSuccess(ApplyAfterSaleProgress progress) {
            onCancelSuccess(progress);
        }

        @Override
        public void onError(String message) {
            onCancelError(message);
        }
    };

    /**
     * Cancel failures are ignored, and the screen stays open.
     */
    public void onCancelError(String message) {
    }

    public void onCancelSuccess(ApplyAfterSaleProgress progress) {
        JsonUtil.printJson(progress);
        ToastUtil.showToast("取消成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
