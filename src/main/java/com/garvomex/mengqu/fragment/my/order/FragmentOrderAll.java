/*
 * Shows the current user's full order list in a pull-to-refresh list, with a loading animation, an
 * empty view and a no network view. onCreateView binds the views, sets up the list and refresh
 * listener, and starts a load; onResume starts another. loadOrders picks one of three states: no
 * network, no current user (empty view), or loading. In the loading state it starts the animation
 * and asks LeanCloudApi.getAllOrderList for the orders with this fragment as listener. The answer
 * reaches onSuccess or onError, which switch the views back. rootView is kept so views cleared in
 * onDestroyView can be bound again.
 */
package com.garvomex.mengqu.fragment.my.order;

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

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.order.MyOrderAllAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderAll extends Fragment implements LeanCloudApi.OnGetAllOrderList {

    /**
     * These five fields are set by the view injector's inject and nulled by its reset in
     * onDestroyView, so code that runs later must check or rebind them.
     */
    RecyclerView orderList;
    XRefreshView refreshView;
    LinearLayout emptyLayout;
    LinearLayout noNetworkLayout;
    ImageView loadingImage;
    /**
     * Kept after onCreateView returns so the injector can bind views from it again when an answer
     * arrives.
     */
    private View rootView;
    protected MyOrderAllAdapter adapter;
    /**
     * Taken from loadingImage's background in loadOrders; it stays null until a request has gone
     * through that loading branch.
     */
    private AnimationDrawable loadingAnimation;
    private final String tag = getClass().getSimpleName();
    /**
     * Starts empty and is passed to the adapter's constructor; onSuccess replaces it with the
     * answer's list.
     */
    private List<Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        ButterKnife.inject(this, rootView);
        initViews();
        setRefreshListener();
        // This load and the one in onResume both run when the fragment first appears, so two
        // requests can be in flight together.
        loadOrders();
        return rootView;
    }

    private void initViews() {
        refreshView.setPullLoadEnable(true);
        orderList.setHasFixedSize(true);
        refreshView.initRefreshState();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setPinnedTime(0);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPreLoadCount(0);
        adapter = new MyOrderAllAdapter(getContext(), orders);
        orderList.setAdapter(adapter);
    }

    private void loadOrders() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // With no current user no request is sent. The list is hidden and the empty layout
            // takes its place.
            if (AVUser.getCurrentUser() == null) {
                noNetworkLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                noNetworkLayout.setVisibility(View.GONE);
                // The list stays hidden while the loading image animates; onSuccess reverses
                // both.
                refreshView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                // The cast below needs this background to be an AnimationDrawable; any other
                // drawable type makes it throw ClassCastException.
                loadingImage.setBackgroundResource(R.drawable.loading_image_111);
                // loadingAnimation is assigned only here, so onSuccess relies on this branch
                // having run before any answer arrives.
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();
                LeanCloudApi.getAllOrderList(this);
            }
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the no network layout's click listener in the view injector; it goes through every
     * check in loadOrders.
     */
    public void refresh() {
        loadOrders();
    }

    private void setRefreshListener() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            /**
             * 刷新数据
             */
            @Override
            public void onRefresh() {
                // Unlike loadOrders, a pull refresh skips the network and user checks and does not
                // show the loading image. Its answer still reaches onSuccess or onError.
                LeanCloudApi.getAllOrderList(FragmentOrderAll.this);
                // refreshView.stopRefresh() runs 2 seconds later whatever the request does; the null check
                // covers fields cleared by ButterKnife.reset.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                        }
                    }
                }, 2000L);
            }

            /**
             * 加载数据
             * @param isSilence 是否是静默加载更多
             */
            @Override
            public void onLoadMore(boolean isSilence) {
                // Loading more requests nothing new. After 1 second it only notifies the adapter
                // and calls refreshView.stopLoadMore().
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 2; i++) {
                        }
                        adapter.notifyDataSetChanged();   //通知刷新
                        if (refreshView != null) {
                            refreshView.stopLoadMore();                    // 上拉加载完成
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * On error the loading image is hidden and the list is shown again, so pull to refresh can retry.
     */
    @Override
    public void onError(String tips) {
        // loadingAnimation is null if no request has gone through loadOrders' loading branch, for
        // example when only pull refresh requests were sent.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // Both views are null when the error arrives after onDestroyView. This path does not
        // rebind them, so it then changes no views.
        if (refreshView != null && loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(List<Order> orders) {
        // Re-binds the view fields from the kept rootView, since onDestroyView() may have set them to null
        // before this answer arrived.
        ButterKnife.inject(this, rootView);
        refreshView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        //停止动画播放
        loadingAnimation.stop();
        // Clearing first empties the previous list object, the one given to the adapter's
        // constructor. After the assignment, this.orders is the answer's list, and the size check
        // below counts it.
        this.orders.clear();
        this.orders = orders;
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();
        // Example: an answer with zero orders shows the empty layout over an empty list; an answer
        // with three orders hides it.
        if (this.orders.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);//统计时长
        // Reloads on every onResume(), in addition to the load in onCreateView.
        loadOrders();
    }

    /**
     * Pairs with onPageStart in onResume, so the page's tracked time runs from resume to pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
