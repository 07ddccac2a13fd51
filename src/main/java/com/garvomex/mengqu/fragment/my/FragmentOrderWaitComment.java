/*
 * Shows one state's orders in a pull-to-refresh list, with a loading animation, an empty-result
 * panel and a no-network panel. onCreateView binds the views, sets up the list and the refresh
 * listener, then starts a load. onResume, pull-to-refresh and taps on the no-network panel all
 * reload through initData. initData hides the list, starts the animation and calls LeanCloudApi
 * with this fragment as the listener; onSuccess or onError then stop the animation and choose
 * which panel is visible. The list, the adapter and animationDrawable are shared between the
 * request and those callbacks.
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
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitCommentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitComment extends Fragment implements LeanCloudApi.OnGetOneStateOrderList {
    @InjectView(R.id.fragment_wait_comment_Rv)
    RecyclerView fragmentWaitCommentRv;
    @InjectView(R.id.fragment_wait_comment_Xrv)
    XRefreshView fragmentWaitCommentXrv;
    @InjectView(R.id.fragment_wait_comment_null)
    LinearLayout fragmentWaitCommentNull;
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mLlNoNetworkLayout;
    @InjectView(R.id.fragment_wait_comment_imageView_loadIng)
    ImageView fragmentWaitCommentImageViewLoadIng;
    private View view;
    /**
     * Starts empty so the adapter has something to show before the first response; onSuccess later
     * replaces this reference.
     */
    private List<Order> list = new ArrayList<>();
    protected MyOrderWaitCommentAdapter orderRefreshAdapter;
    /**
     * Holds the animation started by the latest connected initData so the callbacks can stop it;
     * it stays null until such a load runs.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wait_comment, container, false);
        // Binding must come first because initView, loading and initData all use the injected
        // fields.
        ButterKnife.inject(this, view);
        initView();
        loading();
        initData();
        return view;
    }

    private void initView() {
        fragmentWaitCommentXrv.setPullLoadEnable(true);
        fragmentWaitCommentRv.setHasFixedSize(true);
        fragmentWaitCommentXrv.setSilenceLoadMore();
        fragmentWaitCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same refresh settings as the wait-get list, except the header stays pinned for 1000 ms
        // after a refresh instead of 500.
        fragmentWaitCommentXrv.setPinnedTime(1000);
        fragmentWaitCommentXrv.setMoveForHorizontal(true);
        fragmentWaitCommentXrv.setPreLoadCount(5);
        // The adapter is built over the initial empty list; later results reach it through
        // setOrders in onSuccess.
        orderRefreshAdapter = new MyOrderWaitCommentAdapter(getActivity(), list);
        fragmentWaitCommentRv.setAdapter(orderRefreshAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes; because onResume follows onCreateView, the first
        // display starts the request twice.
        initData();
    }

    private void initData() {
        // Offline, only the no-network panel is shown and no animation starts, so
        // animationDrawable keeps its previous value.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            mLlNoNetworkLayout.setVisibility(View.GONE);
            fragmentWaitCommentXrv.setVisibility(View.GONE);
            fragmentWaitCommentImageViewLoadIng.setVisibility(View.VISIBLE);
            // Reading the background back after setting it yields the frame animation from
            // R.drawable.loading; the cast fails if that resource is not an animation list.
            fragmentWaitCommentImageViewLoadIng.setBackgroundResource(R.drawable.loading);
            animationDrawable = (AnimationDrawable) fragmentWaitCommentImageViewLoadIng.getBackground();
            animationDrawable.start();
            // Passes 3 as the order state and this fragment as the callback; the wait-get fragment
            // passes 2 for its own list.
            LeanCloudApi.getOneStateOrderList(3, this);
        } else {
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            fragmentWaitCommentXrv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_no_network_layout)
    public void onViewClicked() {
        initData();
    }

    private void loading() {
        fragmentWaitCommentXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The header closes after a fixed 2 seconds, whether or not the request has
                // finished. The null check covers the view being destroyed and reset during that
                // delay.
                fragmentWaitCommentXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentWaitCommentXrv != null) {
                            fragmentWaitCommentXrv.stopRefresh();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches no new data: after 1 second it only redraws the current list
                // and closes the footer.
                fragmentWaitCommentXrv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderRefreshAdapter.notifyDataSetChanged();
                        if (fragmentWaitCommentXrv != null) {
                            fragmentWaitCommentXrv.stopLoadMore();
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
        // Re-binding restores the fields in case onDestroyView's reset cleared them, so a late
        // response does not touch null views.
        ButterKnife.inject(this, view);
        fragmentWaitCommentImageViewLoadIng.setVisibility(View.GONE);
        // Assumes initData started the animation before this request was sent.
        animationDrawable.stop();
        mLlNoNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Order> orderList) {
        ButterKnife.inject(this, view);
        fragmentWaitCommentXrv.setVisibility(View.VISIBLE);
        fragmentWaitCommentImageViewLoadIng.setVisibility(View.GONE);
        animationDrawable.stop();
        JsonUtil.getJsonString(orderList);
        // The old list is emptied before the field takes the new reference, and the adapter
        // receives the new list through setOrders.
        list.clear();
        list = orderList;
        orderRefreshAdapter.setOrders(list);
        orderRefreshAdapter.notifyDataSetChanged();
        // An empty result still leaves the list visible but also shows the placeholder panel.
        if (list.size() == 0) {
            fragmentWaitCommentNull.setVisibility(View.VISIBLE);
        } else {
            fragmentWaitCommentNull.setVisibility(View.GONE);
        }
    }
}
