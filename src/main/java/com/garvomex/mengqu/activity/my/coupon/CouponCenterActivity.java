/*
 * Lists coupon-center coupons in a RecyclerView wrapped in a pull-to-refresh view. onCreate
 * injects views, registers the activity, builds the list in initViews and then calls loadCoupons.
 * loadCoupons checks connectivity and either asks LeanCloudApi for the list, passing this activity
 * as the listener, or shows the no-network layout. Results arrive through onSuccess, which shows
 * the empty layout or hands the list to the adapter, and onError, which toasts for two error
 * codes. Because initViews creates the adapter before loadCoupons runs, onSuccess always finds it
 * set.
 */
package com.garvomex.mengqu.activity.my.coupon;

import android.content.Context;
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

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.coupon.CouponCenterAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.CouponCenter;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：优惠券中心
 */
public class CouponCenterActivity extends AppCompatActivity implements LeanCloudApi.onGetCouponCenterListListener {

    ImageView titleBarBack;

    TextView titleBarTitle;

    ImageView rightImage;

    RelativeLayout titleBarLayout;

    RecyclerView recyclerView;

    XRefreshView refreshView;

    LinearLayout noNetworkLayout;

    LinearLayout nullLayout;

    private CouponCenterAdapter adapter;

    /**
     * The fully qualified class name is the analytics page key shared by onResume and onPause.
     */
    private final String pageName = getClass().getName();

    /**
     * 优惠券数据
     */
    private List<CouponCenter> coupons = new ArrayList<>();

    /**
     * 启动当前activity
     * @param context   传入
     */
    public static void start(Context context) {
        // Starts the screen with a plain intent that carries no extras.
        context.startActivity(new Intent(context, CouponCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because every injected view is a required lookup
        // in it.
        setContentView(R.layout.activity_coupon_center);

        //注册当前视图
        ButterKnife.inject(this);

        //将当前activity置于容器中
        AppApplication.getInstance().addActivity(this);

        //初始化视图
        initViews();

        //加载优惠券
        loadCoupons();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarBack, titleBarTitle, "优惠券中心");
        titleBarBack.setBackground(getResources().getDrawable(R.drawable.icon_back));
        rightImage.setBackground(getResources().getDrawable(R.mipmap.icon_dialog));
        // Looks up the same two ids the injector already bound and reassigns the fields.
        recyclerView = (RecyclerView) findViewById(R.id.coupon_center_rv);
        refreshView = (XRefreshView) findViewById(R.id.coupon_center_xrv);
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);

        //自动刷新一次
        refreshView.startRefresh();

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        adapter = new CouponCenterAdapter(this, coupons);
        // The adapter must be in place before any result arrives, because onSuccess calls
        // adapter.replaceData.
        recyclerView.setAdapter(adapter);

        //设置刷新的监听器
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //加载返回
                loadCoupons();
                //刷新延迟三秒关闭
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator always closes 3000 ms after a pull, whether or not
                        // the request has answered by then.
                        refreshView.stopRefresh();
                    }
                }, 3000);
            }
        });
    }

    /**
     * 加载返回优惠券集合
     */
    private void loadCoupons() {
        // Connected: hides the no-network layout, shows the refresh view and sends the request.
        // Offline: does the reverse and sends no request. The same method serves the first load,
        // every pull-to-refresh and the retry tap.
        if (NetworkUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // The result comes back through this activity's onSuccess or onError.
            LeanCloudApi.getCouponCenterList(this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(List<CouponCenter> couponCenters) {
        // An empty result hides the whole refresh view. A later non-empty result hides the empty
        // layout, but the refresh view is made visible again only through loadCoupons.
        if(couponCenters.size() == 0){
            refreshView.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.GONE);
            adapter.replaceData(couponCenters);
        }
    }

    @Override
    public void onError(AVException exception) {
        // Only codes 999 and 600 produce a toast. Code 999 shows the app's network-error string
        // and code 600 shows the exception's own message; any other code is ignored.
        if (exception.getCode() == 999) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
        } else if (exception.getCode() == 600) {
            ToastUtil.showToast(exception.getMessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right:
                CouponInstructionsActivity.start(this);
                break;
            case R.id.ll_no_network_layout:
                // Tapping the no-network layout retries the load, which re-checks connectivity
                // first.
                loadCoupons();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Starts page tracking; onPause ends it under the same pageName.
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
        // This runs only when Util.isOnMainThread() is true and the activity is being destroyed without
        // finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }

}
