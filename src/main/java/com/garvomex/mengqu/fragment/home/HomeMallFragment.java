/*
 * Shows the home mall feed: the sections from one homepage request, followed by product briefs
 * appended page by page on load-more. onCreateView binds the views, builds the adapter and the
 * scroll and refresh listeners, and registers a local broadcast receiver. It then either shows a
 * loading animation and starts the homepage and user-state requests, or shows the no-network
 * layout. The homepage result cancels a 30-second timeout and swaps the loading view for the
 * refresh layout or the error layout. The user-state result and the login and coupon broadcasts
 * redraw adapter position 2, and a user that does not exist may get a one-time coupon dialog.
 */
package com.garvomex.mengqu.fragment.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.NewRecommendAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.banner.Banner;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.coupon.FreshUserCoupon;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.model.home.NewRecommend;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CouponDialog;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeMallFragment extends Fragment implements
        LeanCloudApi.OnGetCurrentUserStateListener,
        LeanCloudApi.OnGetNewRecommendListener {

    /**
     * Page name reported to analytics in onResume and onPause.
     */
    private final String pageName = this.getClass().getName();
    /**
     * Created in setupViews. The load callbacks, the user-state results and the broadcast receiver
     * all use it, and all of them start only after it exists.
     */
    private NewRecommendAdapter recommendAdapter;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Package-visible so the view injector can assign them. ButterKnife.reset nulls them in
     * onDestroyView, which is why late callbacks check refreshLayout and loadingView for null.
     */
    RecyclerView recyclerView;
    LinearLayout noNetworkLayout;
    LottieAnimationView loadingView;
    LinearLayout errorLayout;
    SmartRefreshLayout refreshLayout;
    FloatingActionButton backToTopButton;

    /**
     * Handed to the adapter at construction. loadData clears these lists in place, while fresh
     * data reaches the adapter through updateData and not through these fields.
     */
    private List<Banner> bannerList = new ArrayList<>();
    private List<SaleCategoryFirst> saleCategoryList = new ArrayList<>();
    private Recommend selectedProductRecommend = new Recommend();
    private Recommend newProductRecommend = new Recommend();
    private DiscountRecommend discountRecommend = new DiscountRecommend();
    private List<Recommend> bigMarketPlaceList = new ArrayList<>();
    private List<Recommend> smallMarketPlaceList = new ArrayList<>();
    /**
     * Coupon passed to the new-user coupon dialog in onSuccess(Boolean).
     */
    private FreshUserCoupon freshUserCoupon = new FreshUserCoupon();

    /**
     * Next product page to request. loadNextPage sends it and then increments it, loadData resets
     * it to 0, and onSpuBriefListError steps it back by one.
     */
    private int pageIndex = 0;
    /**
     * Only the 30-second loading timeout is posted here, so removeCallbacksAndMessages(null)
     * cancels just that task.
     */
    private final Handler loadingHandler = new Handler();

    /**
     * Cleared once this instance has shown the coupon dialog, so a later user-state result in the
     * same instance does not show it again.
     */
    private boolean couponDialogPending = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.home_mall_fragment, container, false);
        // Binding comes first because setupViews and initState use the bound views. The receiver
        // and the load callbacks use the adapter that setupViews creates.
        ButterKnife.inject(this, rootView);

        setupViews();
        // Registered once per view creation and unregistered in onDestroyView.
        registerReceiver();
        initState();

        return rootView;
    }

    @SuppressLint("NewApi")
    private void setupViews() {

        recommendAdapter = new NewRecommendAdapter(getContext(), bannerList,
                saleCategoryList,
                selectedProductRecommend,
                newProductRecommend,
                discountRecommend,
                bigMarketPlaceList,
                smallMarketPlaceList);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recommendAdapter);
        // The back-to-top button is updated only when scrolling stops. A first visible position of
        // 11 or more shows it, and 10 or less hides it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition > 10) {
                        backToTopButton.show();
                    } else {
                        backToTopButton.hide();
                    }
                }
            }
        });

        MyRefreshHeader refreshHeader = new MyRefreshHeader(getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page. Whichever comes first ends the load-more indicator: a
                // loaded page in onSpuBriefListLoaded, or the 7-second task below, which marks it
                // failed.
                loadNextPage();
                // HomeMallFragment.this is needed because the refreshLayout parameter shadows the
                // field.
                HomeMallFragment.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null if the view was destroyed within the 7 seconds.
                        if (HomeMallFragment.this.refreshLayout != null) {
                            HomeMallFragment.this.refreshLayout.finishLoadMore(false);
                        }
                    }
                }, 7000  /*拉取时间*/);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新的时候要调用 loadData，重新加载数据
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    loadData();
                // 没有网络的时候提示网络连接异常
                } else {
                    ToastUtil.showToast("网络连接异常");
                }
                // Offline, nothing else ends the refresh, so this task ends it as failed after 7
                // seconds. Online, a homepage result in onSuccess or onError(AVException) can
                // finish it earlier.
                HomeMallFragment.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (HomeMallFragment.this.refreshLayout != null) {
                            HomeMallFragment.this.refreshLayout.finishRefresh(false);
                        }
                    }
                }, 7000  /*拉取时间*/);
            }
        });
    }

    /**
     * 初始化Recyclerview部分的UI状态
     */
    private void initState() {

        // requireNonNull throws if the fragment is no longer attached. Online, only the loading
        // animation shows until a result arrives. Offline, the no-network layout shows, and no
        // request is made until a refresh or a retry tap.
        if(NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // The timeout is armed before loadData so that even a fast callback can cancel it.
            hideLoadingDelayed();
            loadData();
        } else {
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /** 30 秒后停止并隐藏加载动画 */
    private void hideLoadingDelayed() {
        // Each load cancels the earlier task; the load callbacks and onDestroyView cancel it too.
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                // Shows the error layout only if no homepage result cancelled this task within 30
                // seconds.
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // A reload restarts product paging at page 0 and empties the section lists.
        pageIndex = 0;
        bannerList.clear();
        saleCategoryList.clear();
        discountRecommend = null;
        bigMarketPlaceList.clear();
        smallMarketPlaceList.clear();
        // The two results return to different overloads. The homepage result goes to
        // onSuccess(NewRecommend) or onError(AVException), and the user state goes to
        // onSuccess(Boolean) or onError(String).
        LeanCloudApi.getHomepageRecommend(this);
        LeanCloudApi.getCurrentUserState(this);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Page size is 20. Example: the calls send pages 0, 1, 2. A failed request is rolled back
        // in onSpuBriefListError, so the next load-more asks for the same page again.
        // Both list listeners declare onError(AVException), so this one forwards to its own methods.
        LeanCloudApi.getHomepageSpuList(pageIndex++, 20, new LeanCloudApi.OnGetHomeSpuBriefListListener() {
            @Override
            public void onSuccess(List<SpuBrief> spuList) {
                // Product pages use their own listener, so their results never reach the homepage
                // overloads of onSuccess and onError.
                onSpuBriefListLoaded(spuList);
            }

            @Override
            public void onError(AVException e) {
                onSpuBriefListError(e);
            }
        });
    }

    @Override
    public void onSuccess(NewRecommend newRecommend) {

        // The timeout is cancelled first so the error layout cannot appear after data has arrived.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // A null refreshLayout means the views were unbound before the result came back, and
        // nothing else is updated then.
        if (refreshLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Ends a pull-to-refresh that started this load, ahead of the 7-second fallback.
        refreshLayout.getLayout().finishRefresh();

        // These locals shadow the fields. The new data goes only to the adapter, and the fields
        // stay as loadData left them.
        List<Banner> bannerList = newRecommend.getBannerList();
        List<SaleCategoryFirst> firstRecommends = newRecommend.getFirstLevelRecommendList();
        Recommend selectedProductRecommend = newRecommend.getSelectedProductRecommend();
        Recommend newProductRecommend = newRecommend.getNewProductRecommend();
        DiscountRecommend discountRecommend = newRecommend.getDiscountRecommend();
        List<Recommend> bigMarketPlaceList = newRecommend.getBigMarketPlaceList();
        List<Recommend> smallMarketPlaceList = newRecommend.getSmallMarketPlaceList();

        recommendAdapter.updateData(bannerList,
                firstRecommends,
                selectedProductRecommend,
                newProductRecommend,
                discountRecommend,
                bigMarketPlaceList,
                smallMarketPlaceList);
    }

    @Override
    public void onError(AVException e) {
        // Same teardown as onSuccess, except that the refresh ends as failed and the error layout
        // replaces the loading view.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout == null || errorLayout == null) {
            return;
        }
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called for each product page by the listener in loadNextPage.
     */
    public void onSpuBriefListLoaded(List<SpuBrief> briefList) {
        if (refreshLayout == null) {
            return;
        }
        // An empty page marks the end of the products. It still goes through appendMoreProducts
        // below, and pageIndex stays advanced. Example: page 3 returns empty, so the next
        // load-more asks for page 4.
        if (briefList.size() == 0) {
            refreshLayout.getLayout().finishLoadMore(true);
        }
        if (recommendAdapter != null) {
            refreshLayout.getLayout().finishLoadMore();
            recommendAdapter.appendMoreProducts(briefList);
        }
    }

    public void onSpuBriefListError(AVException e) {
        // Undoes the increment made when the request was sent. Example: page 2 fails, and
        // pageIndex goes from 3 back to 2.
        pageIndex--;
        if (refreshLayout != null) {
            refreshLayout.getLayout().finishLoadMore(false);
        }
    }

    @Override
    public void onSuccess(Boolean exist) {
        // Adapter position 2 is redrawn when the user exists. The login and coupon broadcasts
        // redraw the same position.
        if (exist) {
            recommendAdapter.notifyItemChanged(2);
        } else {
            // Only for a user who does not exist, when the stored "app_start_up" flag is true (set
            // at the app's start, removed once the dialog shows) and this instance has not shown
            // the dialog yet.
            if (getContext() != null && SPUtils.getAppStartUp(getContext(), "app_start_up") && couponDialogPending) {
                // 展示新用户优惠券弹窗，只展示一次
                CouponDialog.Builder builder = new CouponDialog.Builder(getContext());
                builder.setCanceledOnTouchOutside(false);
                builder.setCancelable(true);
                builder.setCoupon(freshUserCoupon);
                builder.create().show();
                couponDialogPending = false;
                SPUtils.removeAppStartUp(getContext(), "app_start_up");
            }
        }
    }

    @Override
    public void onError(String message) {
        // ignore
    }

    /** 注册本地广播接收器 */
    private void registerReceiver() {
        // requireNonNull throws if the fragment is detached. All three actions are delivered to
        // homeReceiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_home_fragment");
        intentFilter.addAction("receive_coupon");
        intentFilter.addAction("login_succeed");
        localBroadcastManager.registerReceiver(homeReceiver, intentFilter);
    }

    /**
     * 重新获取当前用户状态并刷新列表
     */
    private void refreshUserState() {
        // Uses its own listener, so a user who does not exist is ignored here. The coupon dialog
        // can come only from the user-state request in loadData.
        LeanCloudApi.getCurrentUserState(new LeanCloudApi.OnGetCurrentUserStateListener() {
            @Override
            public void onSuccess(Boolean exist) {
                if (exist) {
                    recommendAdapter.notifyItemChanged(2);
                }
            }

            @Override
            public void onError(String message) {
                // ignore
            }
        });
    }

    /** 接收登录成功与领取优惠券的广播 */
    private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The "receiver_home_fragment" action counts only when its "login_status" extra equals
            // "login_succeed". The "login_succeed" action triggers the same user-state request
            // directly.
            if (TextUtils.equals(action, "receiver_home_fragment")) {
                String loginStatus = intent.getStringExtra("login_status");
                if (!TextUtils.isEmpty(loginStatus)) {
                    if (TextUtils.equals(loginStatus, "login_succeed")) {
                        refreshUserState();
                    }
                }
            } else if (TextUtils.equals(action, "login_succeed")) {
                refreshUserState();
            } else if (TextUtils.equals(action, "receive_coupon")) {
                // A received coupon only redraws position 2, with no new request. recommendAdapter
                // exists because the receiver is registered after setupViews.
                recommendAdapter.notifyItemChanged(2);
            }
        }
    };

    public void onViewClicked(View view) {
        // Both retry ids, R.id.mTvRetry and R.id.mTvReload, rerun initState. R.id.backToTopButton is the
        // back-to-top button wired in the view injector.
        switch (view.getId()) {
            case R.id.mTvRetry:
                initState();
                break;
            case R.id.mTvReload:
                initState();
                break;
            case R.id.backToTopButton:
                // 回到顶部
                recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired under the same pageName across onResume and onPause.
        MobclickAgent.onPageStart(pageName);
        // loadingView is bound here because onResume runs while the view exists. This also
        // restarts an animation paused in onPause.
        loadingView.resumeAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        // Pauses the animation only while it is running.
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout task touches errorLayout without a null check, so it is cancelled before
        // reset nulls the views.
        loadingHandler.removeCallbacksAndMessages(null);
        // Stops the adapter's countdown along with the view.
        recommendAdapter.cancelCountdown();
        ButterKnife.reset(this);
        // Pairs with registerReceiver in onCreateView, so a recreated view does not leave a second
        // registration.
        localBroadcastManager.unregisterReceiver(homeReceiver);
    }
}
