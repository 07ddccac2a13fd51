/*
 * Shows the homepage's recommended IP list from LeanCloud in a vertical list with pull-to-refresh
 * and a back-to-top button. loadData shows the loading animation, hides the list and arms a 30 s
 * timeout on loadingHandler that switches to the error layout, then sends the request. onSuccess
 * and onError clear that timeout before updating the views, so only one of the result or the
 * timeout decides what is shown. Pull-to-refresh sends the request without the loading animation
 * and, if no result ends it first, finishes the refresh as failed after 3 s. The back-to-top
 * button is shown or hidden by the list's scroll position and scrolls back to the first item when
 * tapped.
 */
package com.garvomex.mengqu.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.subject.RecommendIPAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.header.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页推荐IP界面
 */

public class HomeIPFragment extends Fragment implements LeanCloudApi.OnGetHomeIPListener {

    private final String tag = getClass().getName();
    /**
     * Handed to the adapter's constructor; results reach the adapter through replaceRecommends.
     */
    private List<Recommend> recommendList = new ArrayList<>();
    private RecommendIPAdapter adapter;

    LottieAnimationView loadingView;
    RecyclerView recyclerView;
    LinearLayout noNetworkLayout;
    LinearLayout errorLayout;
    SmartRefreshLayout refreshLayout;
    FloatingActionButton backToTopButton;
    /**
     * A single shared Handler, so a pending timeout can be removed by loadData, onSuccess, onError
     * and onDestroyView.
     */
    private final Handler loadingHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_ip_fragment, container, false);
        // Must run before initRecyclerView and loadData, which both dereference the bound fields.
        ButterKnife.inject(this, view);
        initRecyclerView();
        loadData();
        return view;
    }

    private void initRecyclerView() {
        adapter = new RecommendIPAdapter(getContext(), recommendList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast depends on the LinearLayoutManager set above. The button changes only
                // when scrolling stops: show() past index 5 (from the seventh item on), hide()
                // otherwise.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition > 5) {
                        backToTopButton.show();
                    } else {
                        backToTopButton.hide();
                    }
                }
            }
        });

        // 设置自定义刷新Header
        MyRefreshHeader refreshHeader = new MyRefreshHeader(getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        // Load-more is off, which leaves onLoadMore empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    // Calls requestHomeIp directly, so a refresh shows no loading animation and
                    // arms no timeout.
                    requestHomeIp();
                } else {
                    ToastUtil.showMessage("网络连接异常");
                }

                // Fallback that ends the pull state as failed after 3 s; onSuccess or onError end
                // it earlier, and the null check covers the view being destroyed.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.getLayout().finishRefresh(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            // The list stays hidden until onSuccess shows it.
            refreshLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hideLoadingAfterTimeout();
            requestHomeIp();
        } else {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingAfterTimeout() {
        /* 当加载动画显示30s后仍然未消失则隐藏 */
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                // After 30 s without a result the error layout is shown.
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    private void requestHomeIp() {
        LeanCloudApi.getHomepageIpList(this);
    }

    @Override
    public void onSuccess(List<Recommend> recommendList) {
        // Cancels the pending timeout so it cannot hide the list or show the error layout after a
        // result.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // The view was destroyed while the request was running; nothing further to update.
        if (refreshLayout == null) {
            return;
        }
        // Ends a pull refresh in progress as successful.
        refreshLayout.getLayout().finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        adapter.replaceRecommends(recommendList);
    }

    @Override
    public void onError(AVException e) {
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout == null) {
            return;
        }
        // Ends a pull refresh in progress as failed; the list keeps its current visibility.
        refreshLayout.getLayout().finishRefresh(false);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRetry:
            case R.id.mTvReload:
                loadData();
                break;
            case R.id.backToTopButton:
                // Scrolls back to the first item, after which the scroll listener hides the button
                // once scrolling stops.
                recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 友盟统计 */
        MobclickAgent.onPageStart(tag);
        // loadingView must still be injected; it is not checked for null here.
        loadingView.resumeAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        /* 友盟统计 */
        MobclickAgent.onPageEnd(tag);
        if (loadingView.isAnimating()) {
            loadingView.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before reset because the timeout's runnable uses errorLayout, which reset sets
        // to null.
        loadingHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }
}
