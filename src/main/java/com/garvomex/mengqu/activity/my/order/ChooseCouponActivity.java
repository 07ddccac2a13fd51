/*
 * Lets the user pick a coupon from a list passed in by the caller and returns the choice as the
 * activity result. onCreate sets up the views and adapter, fills the list from the "couponList"
 * extra, then attaches the item listener and refresh handlers, so the adapter must exist before
 * those last two steps. Picking a coupon returns result code 2 with its id and position. The
 * do-not-use action returns code 3 with position -1, and the back key finishes without setting a
 * result.
 */
package com.garvomex.mengqu.activity.my.order;

import android.content.Intent;
import android.graphics.Color;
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
import com.garvomex.mengqu.adapter.my.order.ChooseCouponActivityAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends AppCompatActivity {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView chooseCouponRecyclerView;
    XRefreshView chooseCouponXRefreshView;
    LinearLayout noCouponLayout;
    TextView doNotUseCouponText;

    private final String pageName = getClass().getName();

    private ChooseCouponActivityAdapter couponAdapter;

    /**
     * Taken from the intent and passed to the adapter unchanged.
     */
    private String selectOrderPositionId;

    /**
     * Holds the coupons from the intent; the item listener indexes this list by adapter position.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_coupon_activity);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        initViews();
        loadCoupons();
        setCouponItemListener();
        initRefreshListener();
    }

    /**
     * Example: checking the item at position 2 puts the id of coupons.get(2) under "couponId" and
     * 2 under "couponPosition", sets result code 2 and closes the screen.
     */
    private void setCouponItemListener() {
        couponAdapter.setListener(new ChooseCouponActivityAdapter.onItemIsCheckCouponClickListener() {
            @Override
            public void onItemChecked(int position) {
                Intent intent = new Intent();
                intent.putExtra("couponId", coupons.get(position).getId());
                intent.putExtra("couponPosition", position);
                setResult(2, intent);
                finish();

            }
        });

    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "选择优惠券");
        doNotUseCouponText.setBackgroundColor(Color.WHITE);

        chooseCouponRecyclerView = (RecyclerView) findViewById(R.id.choose_coupon_activity_rv);
        chooseCouponXRefreshView = (XRefreshView) findViewById(R.id.choose_coupon_activity_xrv);
        //支持加载更多
        chooseCouponXRefreshView.setPullLoadEnable(true);
        chooseCouponRecyclerView.setHasFixedSize(true);
        chooseCouponXRefreshView.initRefreshState();
        chooseCouponRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Read before the adapter is built because the adapter receives it at construction.
        selectOrderPositionId = getIntent().getStringExtra("selectOrderPositionId");
        couponAdapter = new ChooseCouponActivityAdapter(ChooseCouponActivity.this, coupons, selectOrderPositionId);
        chooseCouponRecyclerView.setAdapter(couponAdapter);
    }


    /**
     * Appends the coupons from the intent to the list. An empty list reveals noCouponLayout; a
     * non-empty one leaves that layout's visibility as the layout file set it.
     */
    private void loadCoupons() {
        coupons.addAll((List<Coupon>) getIntent().getSerializableExtra("couponList"));
        if (coupons.size() == 0) {
            noCouponLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * No data is fetched here. Refresh only stops its indicator after 1000 ms, and load-more
     * redraws the current list and stops its indicator after 300 ms.
     */
    private void initRefreshListener() {
        chooseCouponXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {

                chooseCouponXRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        chooseCouponXRefreshView.stopRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                chooseCouponXRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        couponAdapter.notifyDataSetChanged();
                        chooseCouponXRefreshView.stopLoadMore();
                    }
                }, 300);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.choose_coupon_activity_tv_do_not_use_coupon:
                onDoNotUseCouponClick();
                break;
        }
    }


    /*不使用优惠券*/
    public void onDoNotUseCouponClick() {
        couponAdapter.setSelectedPosition(-1);
        couponAdapter.notifyDataSetChanged();

        // Result code 3 with couponPosition -1 tells the caller no coupon is used, unlike code 2
        // from an item pick, which also carries couponId.
        Intent intent = new Intent();
        intent.putExtra("couponPosition",-1);
        setResult(3,intent);

        finish();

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory has to run on the main thread, hence the check. The cache is cleared
        // only when the destroy is not part of finishing, for example when the activity is
        // recreated.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(ChooseCouponActivity.this).clearMemory();
            }
        }
    }

    //重写返回按钮
    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives the default canceled result
        // rather than code 2 or 3.
        finish();
    }
}
