/*
 * Lists the current user's orders in one state, selected by passing 3 to
 * LeanCloudApi.getOneStateOrderList, with a loading animation, an empty view and a no network
 * view. onCreateView binds views, configures the list and refresh listener, and loads; onResume
 * loads again. loadOrders shows the no network view, the empty view when there is no current user,
 * or the loading animation while the request runs. Both onSuccess and onError first rebind views
 * from the kept rootView, since onDestroyView may have nulled them. Success then fills the
 * adapter; an error shows the no network layout, whose tap retries.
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
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitCommentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitComment extends Fragment implements LeanCloudApi.OnGetOneStateOrderList {

    /**
     * These five fields are set by the view injector and nulled by reset in onDestroyView.
     */
    RecyclerView orderList;
    XRefreshView refreshView;
    LinearLayout emptyLayout;
    LinearLayout noNetworkLayout;
    ImageView loadingImage;
    /**
     * Held beyond onCreateView so both callbacks can rebind views from it.
     */
    private View rootView;
    protected MyOrderWaitCommentAdapter adapter;
    /**
     * Assigned only when loadOrders takes the loading branch; null before that.
     */
    private AnimationDrawable loadingAnimation;
    private final String tag = getClass().getSimpleName();
    /**
     * Starts empty and goes to the adapter's constructor; onSuccess replaces it with each answer's
     * list.
     */
    private List<Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_wait_comment, container, false);
        ButterKnife.inject(this, rootView);
        initViews();
        setRefreshListener();
        // Together with the load in onResume, a first display sends two requests.
        loadOrders();
        return rootView;
    }

    private void initViews() {
        refreshView.setPullLoadEnable(true);
        orderList.setHasFixedSize(true);
        refreshView.initRefreshState();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPreLoadCount(5);
        adapter = new MyOrderWaitCommentAdapter(getContext(), orders);
        orderList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);//统计时长
        // Reloads on every onResume(), in addition to the load already started in onCreateView.
        loadOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    private void loadOrders() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // Without a current user no request is sent, and the empty layout replaces the list.
            if (AVUser.getCurrentUser() == null) {
                noNetworkLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                noNetworkLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                // The cast below requires this background to be an AnimationDrawable, or it throws
                // ClassCastException.
                loadingImage.setBackgroundResource(R.drawable.loading_image_111);
                // loadingAnimation is assigned only in this branch, so onSuccess relies on it
                // having run before any answer arrives.
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();
                // Pull refresh below passes the same state value 3; the two calls must stay equal
                // so both fill the list with the same orders.
                LeanCloudApi.getOneStateOrderList(3, this);
            }
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the no network layout's click listener in the view injector.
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
                // A pull refresh skips loadOrders, so there is no network or user check and no
                // loading image; the answer still goes to onSuccess or onError.
                LeanCloudApi.getOneStateOrderList(3, FragmentOrderWaitComment.this);
                // refreshView.stopRefresh() runs 2 seconds later whether or not the answer has come; the
                // null check covers fields cleared by ButterKnife.reset.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                        }
                    }
                }, 2000);
            }

            /**
             * 加载数据
             * @param isSilence 是否是静默加载更多
             */
            @Override
            public void onLoadMore(boolean isSilence) {
                // Load more sends no request. After 1 second it only redraws the current list and
                // ends the load-more state.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();   //通知刷新
                        if (refreshView != null) {
                            refreshView.stopLoadMore();                    // 上拉加载完成
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the five view fields to null; onSuccess binds them again before it uses them.
        ButterKnife.reset(this);
    }

    /**
     * Errors stop the loading image and show the no network layout.
     */
    @Override
    public void onError(String tips) {
        // Rebinding first means loadingImage and noNetworkLayout are set even when the error
        // arrives after onDestroyView.
        ButterKnife.inject(this, rootView);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.GONE);
        // The list and empty layout keep whatever visibility they had. Tapping the layout shown
        // here calls refresh(), which retries through loadOrders.
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Order> orders) {
        // Re-binds the view fields from the kept rootView, because an answer can arrive after onDestroyView()
        // has cleared them.
        ButterKnife.inject(this, rootView);
        refreshView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        //停止动画播放
        loadingAnimation.stop();
        JsonUtil.toJson(orders);
        // Clearing empties the previous list object, which was passed to the adapter's
        // constructor. After the assignment, this.orders refers to the answer's list.
        this.orders.clear();
        this.orders = orders;
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();
        //如果该界面集合为空
        if (this.orders.size() == 0) {
            //界面显示为空视图
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            //否则不显示空布局
            emptyLayout.setVisibility(View.GONE);
        }
    }

}
