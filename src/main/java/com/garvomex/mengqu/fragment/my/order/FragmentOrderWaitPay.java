/*
 * Lists the signed-in user's orders, requested from LeanCloudApi with argument 0, in a
 * pull-to-refresh list, and opens PayTypeActivity for a tapped order. onCreateView injects the
 * views, configures the list, sets listeners and starts a load, and onResume loads again; the
 * injected no-network view calls onRetry on tap. refreshOrders shows one of three states: the
 * retry view, the empty view when no user is signed in, or a loading animation while the request
 * runs. The result comes back through onSuccess or onError, which re-inject views from rootView,
 * stop the animation and choose what is visible. onDestroyView clears the injected fields.
 */
package com.garvomex.mengqu.fragment.my.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.PayTypeActivity;
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitPayAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.service.RegisterCodeTimer;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitPay extends Fragment implements LeanCloudApi.OnGetOneStateOrderList{

    /**
     * Page name passed to MobclickAgent, started in onResume and ended in onPause so each visible
     * period is paired.
     */
    private final String tag = getClass().getSimpleName();
    private View rootView;

    /**
     * These view fields are package-private because the generated injector assigns them in inject
     * and nulls them in reset.
     */
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    LinearLayout nullLayout;
    LinearLayout noNetworkLayout;
    ImageView loadingImage;

    protected MyOrderWaitPayAdapter adapter;

    /**
     * Starts as the same list given to the adapter. onSuccess replaces it with each loaded
     * list, so item clicks index whatever list arrived last.
     */
    private List<Order> orders = new ArrayList<>();

    // Updates the countdown text on timer ticks and when the timer finishes
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches call toString on msg.obj, so each message of these kinds must carry a
            // non-null obj.
            if (msg.what == 1001) {
                countdownText.setClickable(false);
                countdownText.setText(msg.obj.toString());
            } else if (msg.what == RegisterCodeTimer.FINISHED) {
                countdownText.setEnabled(true);
                countdownText.setText(msg.obj.toString());
            }
        }
    };
    private TextView countdownText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view; rootView is
        // also kept so the load callbacks can re-inject from it.
        rootView = inflater.inflate(R.layout.fragment_my_order_wait_pay, container, false);
        // Order matters: initViews dereferences the injected fields, setListeners needs the
        // adapter that initViews creates, and refreshOrders may start a request whose callback
        // expects both.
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
        xRefreshView.setPreLoadCount(1);
        adapter = new MyOrderWaitPayAdapter(getContext(), orders);
        recyclerView.setAdapter(adapter);
    }

    private void refreshOrders() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // With network but no signed-in user, no request is sent and the empty view replaces
            // the list; the loading animation is not started.
            if (AVUser.getCurrentUser() == null) {
                noNetworkLayout.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.GONE);
                nullLayout.setVisibility(View.VISIBLE);
            } else {
                noNetworkLayout.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.drawable.act_address_loading_ing);
                // loadingAnimation is assigned only here, and onSuccess stops it, so a
                // load must have passed through this branch first.
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();

                // The result comes back to this fragment through onSuccess or onError.
                LeanCloudApi.getOneStateOrderList(0, this);
            }
        } else {
            // Without network only the retry view is shown; nullLayout and loadingImage keep
            // whatever visibility they already had.
            noNetworkLayout.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the orders on every onResume() call, in addition to the load started in onCreateView.
     */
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

    /**
     * Invoked by the injector's click listener on the no-network view.
     */
    public void onRetry() {
        refreshOrders();
    }

    @Override
    public void onError(String message) {
        // A callback can arrive after onDestroyView, so the views are re-injected from rootView
        // before use; the null check skips stopping when no loading animation was ever assigned.
        ButterKnife.inject(this, rootView);
        loadingImage.setVisibility(View.GONE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Requests a fresh list but ends the header after a fixed 2000 ms, not when the
            // response arrives. The null check covers fields already cleared by ButterKnife.reset
            // in onDestroyView().
            @Override
            public void onRefresh() {
                LeanCloudApi.getOneStateOrderList(0, FragmentOrderWaitPay.this);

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
                // Sends no request: after 1000 ms it redraws the current list and closes the
                // footer, so no further orders appear.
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

        // position indexes this.orders, the list from the latest onSuccess; for example, a tap at
        // position 2 sends the third order's id to PayTypeActivity, marked with orderIdType oneId.
        adapter.setOnItemClickListener(new MyOrderWaitPayAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, TextView countdownText) {
                Intent intent = new Intent(getContext(), PayTypeActivity.class);
                intent.putExtra("orderIdType", "oneId");
                intent.putExtra("orderId", orders.get(position).getOrderId());
                startActivity(intent);
            }
        });

    }

    private AnimationDrawable loadingAnimation;

    @Override
    public void onSuccess(List<Order> orders) {

        // Re-injection restores the view fields if onDestroyView() nulled them before this callback arrived.
        // It relies on rootView still being set.
        ButterKnife.inject(this, rootView);

        xRefreshView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

        JsonUtil.toJson(orders);
        // clear empties the list object held until now, which may be the adapter's original list,
        // before the field is pointed at the new one; setOrders then gives that same new list to
        // the adapter.
        this.orders.clear();
        this.orders = orders;
        adapter.setOrders(orders);
        adapter.notifyDataSetChanged();

        // An empty result keeps the list visible but also shows the empty view; one or more orders
        // hides it.
        if (this.orders.size() == 0) {
            nullLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // reset nulls the view fields; the delayed refresh runnables check xRefreshView for null
        // and the load callbacks re-inject, since both can run after this.
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
