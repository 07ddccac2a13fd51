/*
 * Shows the full order list in a pull-to-refresh view, with a frame-animation placeholder while
 * loading, an empty-state layout when no orders return, and a retry layout when offline or when
 * the request fails. initData is the single load path: it runs on create, on every resume, on
 * pull-down and on tapping the retry layout, and asks LeanCloudApi for the orders with this
 * fragment as listener. onSuccess or onError then stop the animation and switch which layout is
 * visible. Views come from ButterKnife and are reset in onDestroyView.
 */
package com.garvomex.mengqu.fragment.my;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.order.MyOrderAllAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单
 */
public class FragmentOrderAll extends Fragment implements LeanCloudApi.OnGetAllOrderList {
    /**
     * Saved root view; onError and onSuccess pass it back to ButterKnife.inject to rebind fields
     * before touching them.
     */
    private View view;

    @InjectView(R.id.fragment_order_all_Rv)
    RecyclerView fragmentOrderAllRv;
    @InjectView(R.id.fragment_order_all_Xrv)
    XRefreshView fragmentOrderAllXrv;
    @InjectView(R.id.fragment_order_all_null)
    LinearLayout fragmentOrderAllNull;
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mLlNoNetworkLayout;
    @InjectView(R.id.fragment_order_all_imageView_loadIng)
    ImageView fragmentOrderAllImageViewLoadIng;


    /**
     * 当前的动画
     */
    private AnimationDrawable animationDrawable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.inject(this, view);
        // Order matters: views are injected first, initView creates the adapter onSuccess updates,
        // and loading attaches the refresh listener before initData sends the first request.
        initView();
        loading();
        initData();

        return view;
    }

    /**
     * Used by the load-more runnable and onSuccess, so initView must create it before any request
     * returns.
     */
    protected MyOrderAllAdapter orderRefreshAdapter;

    private void initView() {
        fragmentOrderAllXrv.setPullLoadEnable(true);
        fragmentOrderAllRv.setHasFixedSize(true);
        // 启用加载
        fragmentOrderAllXrv.setSilenceLoadMore();
        fragmentOrderAllRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentOrderAllXrv.setPinnedTime(1000);
        fragmentOrderAllXrv.setMoveForHorizontal(true);
        fragmentOrderAllXrv.setPreLoadCount(5);
        // The adapter starts with this empty list. Later data reaches it through setOrders.
        orderRefreshAdapter = new MyOrderAllAdapter(getActivity(), list);
        fragmentOrderAllRv.setAdapter(orderRefreshAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Since onResume follows onCreateView, the first display runs initData twice, and every
        // return to the screen reloads the orders.
        initData();
    }

    private void initData() {

        if(NetworkUtil.isNetworkConnected(getActivity())){
            mLlNoNetworkLayout.setVisibility(View.GONE);
            // The list stays hidden while the loading animation plays. onSuccess shows it
            // again.
            fragmentOrderAllXrv.setVisibility(View.GONE);
            fragmentOrderAllImageViewLoadIng.setVisibility(View.VISIBLE);
            fragmentOrderAllImageViewLoadIng.setBackgroundResource(R.drawable.loading);
            // The cast needs the loading resource to be an animation-list drawable, otherwise it
            // throws ClassCastException; onSuccess and onError stop this instance.
            animationDrawable = (AnimationDrawable) fragmentOrderAllImageViewLoadIng.getBackground();
            animationDrawable.start();

            // Results return through onSuccess or onError on this fragment.
            LeanCloudApi.getAllOrderList(FragmentOrderAll.this);
        } else {
            // Offline, no request is sent and the loading image keeps whatever state it had.
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            fragmentOrderAllXrv.setVisibility(View.GONE);
        }

    }
    @OnClick(R.id.ll_no_network_layout)
    public void onViewClicked() {
        initData();
    }

    private void loading() {

        //下拉刷新和加载更多事件
        fragmentOrderAllXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
                // Captures the current refresh view in a final local for the runnable, which stops
                // the indicator after one second regardless of when the reload finishes.
                final XRefreshView refreshView = fragmentOrderAllXrv;
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 1000);
            }

            /**
             * @param isSilence 是否默默加载
             */
            @Override
            public void onLoadMore(boolean isSilence) {

                // After one second the runnable redraws the adapter and stops the load-more
                // indicator.
                final XRefreshView refreshView = fragmentOrderAllXrv;
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 2; i++) {
                        }
                        orderRefreshAdapter.notifyDataSetChanged();
                        refreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Starting list handed to the adapter; onSuccess replaces this reference with the received
     * list.
     */
    private List<Order> list = new ArrayList<>();

    /**
     * On failure the animation stops and the retry layout is shown; tapping it calls initData
     * again.
     */
    @Override
    public void onError(String errorStr) {
        // Rebinds from the saved root first, since ButterKnife.reset may have nulled the fields
        // before the reply arrived.
        ButterKnife.inject(this, view);
        fragmentOrderAllImageViewLoadIng.setVisibility(View.GONE);
        // animationDrawable is set only in initData's connected branch, the only path that sends
        // this request.
        animationDrawable.stop();
        mLlNoNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Order> orderList) {
        ButterKnife.inject(this, view);
        fragmentOrderAllXrv.setVisibility(View.VISIBLE);
        fragmentOrderAllImageViewLoadIng.setVisibility(View.GONE);
        animationDrawable.stop();
        list.clear();
        // From here list and the adapter's data both refer to orderList, which the emptiness check
        // below reads.
        list = orderList;
        orderRefreshAdapter.setOrders(orderList);
        orderRefreshAdapter.notifyDataSetChanged();

        // Example: 0 orders makes the empty-state layout visible, 3 orders hides it.
        if (list.size() == 0) {
            fragmentOrderAllNull.setVisibility(View.VISIBLE);
        } else {

            fragmentOrderAllNull.setVisibility(View.GONE);
        }
    }

    /**
     * 在Fragment中使用ButterKnife，在onDestroyView中进行解绑操作
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; a reply arriving later rebinds them through inject in
        // onSuccess or onError.
        ButterKnife.reset(this);
    }
}
