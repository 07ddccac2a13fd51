/*
 * Lists the user's orders in state 0, which the inline comment names as awaiting payment, in a
 * pull-to-refresh RecyclerView. It also shows a loading animation, an empty placeholder and a
 * no-network retry layout. onCreateView binds views, builds the list and its listeners, then calls
 * initData; onResume, the retry click and pull-to-refresh call initData too. initData either shows
 * the retry layout or starts the animation and requests the orders from LeanCloudApi. The reply
 * arrives in onSuccess or onError, which replace the animation with the list or the retry layout.
 * Tapping an order's pay control opens PayTypeActivity for that order.
 */
package com.garvomex.mengqu.fragment.my;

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
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.PayTypeActivity;
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitPayAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.service.RegisterCodeTimer;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitPay extends Fragment implements
		LeanCloudApi.OnGetOneStateOrderList {

	/**
	 * The inflated root is kept so onSuccess can re-run ButterKnife.inject on it.
	 */
	private View view;
	private Intent intent;
	@InjectView(R.id.fragment_wait_pay_imageView_loadIng)
	ImageView fragmentWaitPayImageViewLoadIng;
	@InjectView(R.id.fragment_wait_pay_null)
	LinearLayout fragmentWaitPayNull;
	@InjectView(R.id.fragment_wait_pay_Rv)
	RecyclerView fragmentWaitPayRv;
	@InjectView(R.id.fragment_wait_pay_Xrv)
	XRefreshView fragmentWaitpayXrv;
	@InjectView(R.id.ll_no_network_layout)
	LinearLayout mLlNoNetworkLayout;
	/**
	 * The adapter starts over this same list object, and item clicks index into it by adapter
	 * position.
	 */
	private List<Order> list = new ArrayList<Order>();
	protected MyOrderWaitPayAdapter orderRefreshAdapter;
	private AnimationDrawable animationDrawable;
	private TextView tv_pay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wait_pay, container, false);
		ButterKnife.inject(this, view);
		initView();
		loading();
		initData();
		return view;
	}

	/**
	 * This must run before loading(), which sets an item listener on orderRefreshAdapter and would
	 * hit null if the adapter were not created here first.
	 */
	private void initView() {
		fragmentWaitpayXrv.setPullLoadEnable(true);
		fragmentWaitPayRv.setHasFixedSize(true);
		fragmentWaitpayXrv.setSilenceLoadMore();
		fragmentWaitPayRv.setLayoutManager(new LinearLayoutManager(
				getActivity()));
		fragmentWaitpayXrv.setPinnedTime(1000);
		fragmentWaitpayXrv.setMoveForHorizontal(true);
		fragmentWaitpayXrv.setPreLoadCount(1);
		orderRefreshAdapter = new MyOrderWaitPayAdapter(getActivity(), list);
		fragmentWaitPayRv.setAdapter(orderRefreshAdapter);
	}

	/**
	 * The animation drawable is fetched and restarted on every call, so onSuccess and onError stop
	 * the one started by the latest request. Because onResume also calls this after onCreateView,
	 * the first display sends two requests. The offline branch leaves the loading image and the
	 * empty placeholder as they were.
	 */
	private void initData() {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			mLlNoNetworkLayout.setVisibility(View.GONE);
			fragmentWaitPayImageViewLoadIng.setVisibility(View.VISIBLE);
			fragmentWaitpayXrv.setVisibility(View.GONE);
			fragmentWaitPayImageViewLoadIng
					.setBackgroundResource(R.drawable.loading);
			animationDrawable = (AnimationDrawable) fragmentWaitPayImageViewLoadIng
					.getBackground();
			animationDrawable.start();
			// This fragment is the callback, and its onSuccess or onError ends the loading state.
			LeanCloudApi.getOneStateOrderList(0,//0:待支付订单
					FragmentOrderWaitPay.this);
		} else {
			mLlNoNetworkLayout.setVisibility(View.VISIBLE);
			fragmentWaitpayXrv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	@OnClick(R.id.ll_no_network_layout)
	public void onViewClicked() {
		initData();
	}

	/**
	 * A refresh reloads through initData and closes the header after a fixed 2000 ms, whether or
	 * not data has arrived. Load-more fetches nothing: it only redraws the adapter after 1000 ms
	 * and ends the load.
	 */
	private void loading() {
		fragmentWaitpayXrv
				.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
					@Override
					public void onRefresh() {
						initData();
						fragmentWaitpayXrv.postDelayed(new Runnable() {
							@Override
							public void run() {
								// ButterKnife.reset nulls this field in onDestroyView, which can
								// happen before the delayed task runs.
								if (fragmentWaitpayXrv != null) {
									fragmentWaitpayXrv.stopRefresh();
								}
							}
						}, 2000);
					}

					@Override
					public void onLoadMore(boolean isSilence) {
						fragmentWaitpayXrv.postDelayed(new Runnable() {
							@Override
							public void run() {
								orderRefreshAdapter.notifyDataSetChanged();

								if (fragmentWaitpayXrv != null) {
									fragmentWaitpayXrv.stopLoadMore();
								}
							}
						}, 1000);
					}
				});

		orderRefreshAdapter
		.setOnItemClickListener(new MyOrderWaitPayAdapter.onItemClickListener() {
			@Override
			public void onItemClick(int pos, TextView tv_pay) {
				Intent intent = new Intent(getActivity(), PayTypeActivity.class);
				intent.putExtra("orderIdType", "oneId");
				intent.putExtra("orderId", list.get(pos).getOrderId());
				startActivity(intent);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler mCodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 处理倒计时消息
			if (msg.what == 1001) {
				tv_pay.setClickable(false);
				tv_pay.setText(msg.obj.toString());
			} else if (msg.what == RegisterCodeTimer.END_RUNNING) {// 停止倒计时需要做的
				tv_pay.setEnabled(true);
				tv_pay.setText(msg.obj.toString());
			}
		}
	};

	
	@Override
	public void onError(String errorStr) {
		// A null field means onDestroyView has already reset the bindings, so a late error is
		// ignored.
		if (fragmentWaitPayImageViewLoadIng == null) {
			return;
		}
		fragmentWaitPayImageViewLoadIng.setVisibility(View.GONE);
		animationDrawable.stop();
		mLlNoNetworkLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(List<Order> orderList) {
		// Injecting again into the stored view restores the fields even if reset has already
		// nulled them, so a late reply still updates those views.
		ButterKnife.inject(this, view);
		fragmentWaitpayXrv.setVisibility(View.VISIBLE);
		fragmentWaitPayImageViewLoadIng.setVisibility(View.GONE);
		animationDrawable.stop();
		JsonUtil.getJsonString(orderList);
		// Clearing empties the previous list object, either the initial one or the last result.
		// list is then pointed at orderList, the same object passed to the adapter below.
		list.clear();
		list = orderList;
		// 往RecyclerView里面添加数据
		orderRefreshAdapter.setOrders(orderList);
		orderRefreshAdapter.notifyDataSetChanged();
		// With an empty result the placeholder is shown, and the refresh view stays visible as
		// well.
		if (list.size() == 0) {//服务器请求成功，但是没有数据
			fragmentWaitPayNull.setVisibility(View.VISIBLE);
		} else {
			fragmentWaitPayNull.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This nulls the bound fields, which the delayed runnables and onError check before use.
		ButterKnife.reset(this);
	}
}
