/*
 * Shows one state's orders in a pull-to-refresh list, with a loading animation, an empty-result
 * panel and a no-network panel. onCreateView binds the views, configures the list and the refresh
 * listener, then starts a load. Reloads go through initData from onResume, pull-to-refresh, taps
 * on the no-network panel and the adapter's dialog-dismiss callback. initData starts the animation
 * and calls LeanCloudApi with this fragment as the listener, and onSuccess or onError stop it and
 * switch panels. The list, the adapter and animationDrawable are shared by the request and those
 * callbacks.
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
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitGetAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitGet extends Fragment implements LeanCloudApi.OnGetOneStateOrderList, MyOrderWaitGetAdapter.dialogDismiss {
    @InjectView(R.id.fragment_wait_get_Rv)
    RecyclerView fragmentWaitGetRv;
    @InjectView(R.id.fragment_wait_get_Xrv)
    XRefreshView fragmentWaitGetXrv;
    @InjectView(R.id.fragment_wait_get_null)
    LinearLayout fragmentWaitGetNull;
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mLlNoNetworkLayout;
    @InjectView(R.id.fragment_wait_get_imageView_loadIng)
    ImageView fragmentWaitGetImageViewLoadIng;
    private View view;
    /**
     * Starts empty so the adapter has a list before the first response arrives; onSuccess swaps in
     * the returned list.
     */
    private List<Order> list = new ArrayList<>();
    protected MyOrderWaitGetAdapter myOrderWaitGetAdapter;
    /**
     * Set by each connected initData so onSuccess and onError can stop the running animation; it
     * stays null until then.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wait_get, container, false);
        // Views must be bound before initView, loading and initData, since all three read the
        // injected fields.
        ButterKnife.inject(this, view);
        initView();
        loading();
        initData();
        return view;
    }

    private void initView() {
        //判断mXRefreshView是否能上拉Load（加载更多）
        fragmentWaitGetXrv.setPullLoadEnable(true);
        //让RecyclerView保持固定的大小
        fragmentWaitGetRv.setHasFixedSize(true);
        //开启静默加载更多
        fragmentWaitGetXrv.setSilenceLoadMore();
        fragmentWaitGetRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置刷新完成以后，headerview固定的时间
        fragmentWaitGetXrv.setPinnedTime(500);
        fragmentWaitGetXrv.setMoveForHorizontal(true);
        //设置静默加载时提前加载的item个数
        fragmentWaitGetXrv.setPreLoadCount(5);
        // Passing this fragment lets the adapter report a closed dialog through onDismiss, which
        // reloads the list.
        myOrderWaitGetAdapter = new MyOrderWaitGetAdapter(getActivity(), list, this);
        fragmentWaitGetRv.setAdapter(myOrderWaitGetAdapter);
    }

    @Override
    public void onDismiss() {
        // Reloads the list whenever the adapter reports that a dialog has closed, so the list
        // shows the current data afterwards.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume also runs right after onCreateView, the first display sends the request
        // twice.
        initData();
    }

    private void initData() {
        // Without a connection, only the no-network panel is shown; no animation starts and
        // animationDrawable is left unchanged.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            mLlNoNetworkLayout.setVisibility(View.GONE);
            fragmentWaitGetXrv.setVisibility(View.GONE);
            fragmentWaitGetImageViewLoadIng.setVisibility(View.VISIBLE);
            fragmentWaitGetImageViewLoadIng.setBackgroundResource(R.drawable.loading);
            // The background set just above is read back as the frame animation; the cast fails
            // unless R.drawable.loading is an animation list.
            animationDrawable = (AnimationDrawable) fragmentWaitGetImageViewLoadIng.getBackground();
            animationDrawable.start();
            // Passes 2 as the order state with this fragment as the callback; the wait-comment
            // fragment passes 3 instead.
            LeanCloudApi.getOneStateOrderList(2, this);
        } else {
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            fragmentWaitGetXrv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_no_network_layout)
    public void onViewClicked() {
        initData();
    }

    private void loading() {
        fragmentWaitGetXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Stops the header after 2 seconds whether or not the response has arrived; the
                // null check guards against the view having been reset meanwhile.
                fragmentWaitGetXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentWaitGetXrv != null) {
                            fragmentWaitGetXrv.stopRefresh();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // No further page is requested: after 1 second the current list is redrawn and the
                // footer closed.
                fragmentWaitGetXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myOrderWaitGetAdapter.notifyDataSetChanged();
                        if (fragmentWaitGetXrv != null) {
                            fragmentWaitGetXrv.stopLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onError(String errorStr) {
        // Re-binding brings back fields that onDestroyView's reset may have nulled before this
        // callback arrived.
        ButterKnife.inject(this, view);
        // Expects initData to have created the animation before sending the request.
        animationDrawable.stop();
        fragmentWaitGetImageViewLoadIng.setVisibility(View.GONE);
        // Tapping this layout retries the request.
        mLlNoNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Order> orderList) {

        ButterKnife.inject(this, view);

        fragmentWaitGetXrv.setVisibility(View.VISIBLE);
        fragmentWaitGetImageViewLoadIng.setVisibility(View.GONE);
        animationDrawable.stop();
        JsonUtil.getJsonString(orderList);
        // The previous list is cleared before the field points at the returned one, and setOrders
        // hands the new list to the adapter.
        list.clear();
        list = orderList;
        myOrderWaitGetAdapter.setOrders(list);
        myOrderWaitGetAdapter.notifyDataSetChanged();
        // With no orders, the placeholder panel is shown while the empty list stays visible.
        if (list.size() == 0) {
            fragmentWaitGetNull.setVisibility(View.VISIBLE);
        } else {
            fragmentWaitGetNull.setVisibility(View.GONE);
        }
    }
}
