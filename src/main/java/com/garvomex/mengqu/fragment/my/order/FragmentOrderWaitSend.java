/*
 * Lists the signed-in user's orders, requested from LeanCloudApi with argument 1, in a
 * pull-to-refresh list, with no action on tapping an item. onCreateView injects the views,
 * configures the list, sets listeners and starts a load, and onResume loads again; the injected
 * retry view calls onRetry on tap. refreshOrders shows the retry view, the empty view for a
 * missing user, or a loading animation while the request runs. onSuccess and onError re-inject
 * views from rootView, stop the animation and choose what is visible, and onDestroyView clears the
 * injected fields.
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
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitSendAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitSend extends Fragment implements LeanCloudApi.OnGetOneStateOrderList{

    /**
     * Page name for MobclickAgent; onResume starts the page under it and onPause ends it.
     */
    private final String tag = getClass().getSimpleName();
    private View rootView;

    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    LinearLayout nullLayout;
    LinearLayout noNetworkLayout;
    ImageView loadingImage;

    protected MyOrderWaitSendAdapter adapter;

    private List<Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_wait_send, container, false);
        // Injection must run before initViews and setListeners, which use the fields and the
        // adapter.
        ButterKnife.inject(this, rootView);
        initViews();
        setListeners();
        refreshOrders();
        return rootView;
    }

    private void initViews() {
        xRefreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        xRefreshView.initRefreshState();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPreLoadCount(5);
        // The adapter starts with the same list object as this.orders, which onSuccess later
        // replaces.
        adapter = new MyOrderWaitSendAdapter(getContext(), orders);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        refreshOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    private void refreshOrders() {
        // getActivity() is null once the fragment is detached, so this check assumes an attached
        // fragment.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // A signed-out user gets the empty view and no request.
            if (AVUser.getCurrentUser() == null) {
                noNetworkLayout.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.GONE);
                nullLayout.setVisibility(View.VISIBLE);
            } else {
                noNetworkLayout.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.drawable.act_address_loading_ing);
                // Only this branch assigns loadingAnimation, which onSuccess later stops.
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();

                // The result arrives through this fragment's onSuccess or onError.
                LeanCloudApi.getOneStateOrderList(1, this);
            }
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
        }
    }

    public void onRetry() {
        refreshOrders();
    }

    private void setListeners() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Requests the list again and closes the header after a fixed 2000 ms, whether or not
            // the response has come. The null check covers views reset in onDestroyView().
            @Override
            public void onRefresh() {
                LeanCloudApi.getOneStateOrderList(1, FragmentOrderWaitSend.this);

                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // No new data is fetched; after 1000 ms the same list is redrawn and the footer is
                // closed.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        if (xRefreshView != null) {
                            xRefreshView.stopLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onError(String message) {
        // Re-injects because the error may arrive after onDestroyView; loadingAnimation must
        // already be set by refreshOrders, since it is stopped here without a check.
        ButterKnife.inject(this, rootView);

        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    private AnimationDrawable loadingAnimation;

    @Override
    public void onSuccess(List<Order> orders) {

        // Restores the view fields if onDestroyView() already reset them. This depends on rootView from
        // onCreateView.
        ButterKnife.inject(this, rootView);

        xRefreshView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

        JsonUtil.toJson(orders);
        // clear empties the previously held list, possibly the adapter's first list; then the
        // field and the adapter both switch to the received list.
        this.orders.clear();
        this.orders = orders;
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();

        // Zero orders show the empty view; any order hides it.
        if (this.orders.size() == 0) {
            nullLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        // Nulls the view fields; later callbacks re-inject them, and the delayed runnables check
        // for null.
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
