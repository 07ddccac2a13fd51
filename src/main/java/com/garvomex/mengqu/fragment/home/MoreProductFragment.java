/*
 * Shows a two-column grid of product briefs for the recommendation id passed to the hosting
 * activity as the "header_id" intent extra. On creation it binds the views, configures the grid
 * and pull-to-refresh, and reads that id. It then either shows a loading animation and requests
 * the list, or shows the no-network layout. Results come back to this fragment's onSuccess and
 * onError, which cancel the 30-second timeout task and switch between the refresh container and
 * the error layout. A successful list replaces the whole adapter content.
 */
package com.garvomex.mengqu.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.moreproduct.RecommendMoreProductAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.itemdecoration.SpacesItemDecoration;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** 更多商品的Fragment */
public class MoreProductFragment extends Fragment implements LeanCloudApi.OnGetSpuListByRecommendIdListener {

    /**
     * Recommendation id sent with every request, set once per view creation by loadHeaderId.
     */
    private String headerId;
    private final String pageName = this.getClass().getName();
    private RecommendMoreProductAdapter adapter;
    private List<SpuBrief> spuList = new ArrayList<>();

    /**
     * Package-visible for the view injector and null after ButterKnife.reset, which the delayed
     * and network callbacks check before touching them.
     */
    XRefreshView refreshView;
    RecyclerView recyclerView;
    LinearLayout errorLayout;
    LinearLayout noNetworkLayout;
    LottieAnimationView loadingView;
    /**
     * Only the loading timeout task is posted here, so removing all its callbacks cancels just
     * that task.
     */
    private final Handler loadingHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.more_product_fragment, container, false);
        ButterKnife.inject(this, rootView);

        // initViews must run before the load, since the callbacks fill the adapter it creates.
        // loadHeaderId must run before checkNetworkAndLoad because the request sends headerId.
        initViews();
        loadHeaderId();
        checkNetworkAndLoad();

        return rootView;
    }

    /**
     * 读取 headerId
     */
    private void loadHeaderId() {
        // Throws if getActivity() returns null. A missing "header_id" extra leaves headerId null, and that
        // value is sent unchanged.
        headerId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("header_id");
    }

    private void initViews() {
        // The adapter is given spuList, and onSuccess refills that same list in place before
        // notifying the adapter.
        adapter = new RecommendMoreProductAdapter(getContext(), spuList);
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        refreshView.initRefreshState();
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        recyclerView.setAdapter(adapter);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the full list. With no network it only shows a toast.
                if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    requestSpuList();
                } else {
                    ToastUtil.showMessage("网络连接异常");
                }
                // Nothing else in this fragment stops the refresh, so the indicator ends after 3
                // seconds even when data arrives sooner.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     *  根据网络状态去加载数据
     */
    private void checkNetworkAndLoad() {
        // Online, only the loading animation shows, and the timeout is armed before the request so
        // a result can cancel it. Offline, the no-network layout shows, and no request is made
        // until onRefresh or a retry tap.
        if(NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadingView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hideLoadingDelayed();
            requestSpuList();
        } else {
            refreshView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void requestSpuList() {
        LeanCloudApi.getSpuListByRecommendCategory(headerId, this);
    }

    /**
     * 30 秒后停止并隐藏加载动画
     */
    private void hideLoadingDelayed() {
        // Any earlier timeout is dropped first, so repeated retries leave at most one pending.
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                // Reached only if neither onSuccess nor onError cancelled this task within 30
                // seconds.
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRetry:
                checkNetworkAndLoad();
                break;
            case R.id.mTvReload:
                checkNetworkAndLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(AVException e) {
        // Cancels the timeout so the error layout is shown now and not again 30 seconds later.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Only errors with code 600 also show their message as a toast. Others show just the error
        // layout.
        if (e.getCode() == 600) {
            ToastUtil.showMessage(e.getMessage());
        }
    }

    @Override
    public void onSuccess(List<SpuBrief> briefList) {
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        // A non-null refreshView means the views are still bound.
        if (refreshView != null) {
            errorLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
        // Each response is the complete list, so it replaces rather than appends, and an empty
        // response empties the grid.
        spuList.clear();
        spuList.addAll(briefList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout task touches errorLayout, so it is cancelled before reset nulls the views.
        loadingHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }
}
