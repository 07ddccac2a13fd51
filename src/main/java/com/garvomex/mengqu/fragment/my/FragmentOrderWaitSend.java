/*
 * Lists orders in state 1 in a pull-to-refresh RecyclerView, with a loading animation, an empty
 * placeholder and a no-network retry layout. The flow is the same as for the payment list:
 * onCreateView, onResume, retry clicks and pull-to-refresh all call initData, which requests the
 * orders from LeanCloudApi when online. The reply arrives in onSuccess or onError. Rows have no
 * click handling here.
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
import com.garvomex.mengqu.adapter.my.order.MyOrderWaitSendAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FragmentOrderWaitSend extends Fragment implements LeanCloudApi.OnGetOneStateOrderList {

	private View view;
	@InjectView(R.id.fragment_wait_send_imageView_loadIng)
	ImageView fragmentWaitSendImageViewLoadIng;
	@InjectView(R.id.fragment_wait_send_null)
	LinearLayout fragmentWaitSendNull;
	@InjectView(R.id.fragment_wait_send_Rv)
	RecyclerView fragmentWaitSendRv;
	@InjectView(R.id.fragment_wait_send_Xrv)
	XRefreshView fragmentWaitSendXrv;
	@InjectView(R.id.ll_no_network_layout)
	LinearLayout mLlNoNetworkLayout;
	/**
	 * The adapter is built over this object, and onSuccess later swaps the reference for each
	 * server result.
	 */
	private List<Order> list = new ArrayList<Order>();

	protected MyOrderWaitSendAdapter myOrderWaitSendAdapter;

	private AnimationDrawable animationDrawable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wait_send, container, false);
		ButterKnife.inject(this, view);
		initView();
		loading();
		initData();
		return view;
	}

	/**
	 * Five is passed as the pre-load count, where the payment list uses one.
	 */
	private void initView() {
		fragmentWaitSendXrv.setPullLoadEnable(true);
		fragmentWaitSendRv.setHasFixedSize(true);
		fragmentWaitSendXrv.setSilenceLoadMore();
		fragmentWaitSendRv.setLayoutManager(new LinearLayoutManager(getActivity()));
		fragmentWaitSendXrv.setPinnedTime(1000);
		fragmentWaitSendXrv.setMoveForHorizontal(true);
		fragmentWaitSendXrv.setPreLoadCount(5);
		myOrderWaitSendAdapter = new MyOrderWaitSendAdapter(getActivity(), list);
		fragmentWaitSendRv.setAdapter(myOrderWaitSendAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * The drawable is restarted on each call so the later callback stops the current animation.
	 * The argument 1 selects the order state this fragment lists, and onResume makes the first
	 * display request twice.
	 */
	private void initData(){
		if (NetworkUtil.isNetworkConnected(getContext())) {
			mLlNoNetworkLayout.setVisibility(View.GONE);
			fragmentWaitSendXrv.setVisibility(View.GONE);
			fragmentWaitSendImageViewLoadIng.setVisibility(View.VISIBLE);
			fragmentWaitSendImageViewLoadIng.setBackgroundResource(R.drawable.loading);
			animationDrawable = (AnimationDrawable) fragmentWaitSendImageViewLoadIng.getBackground();
			animationDrawable.start();
			LeanCloudApi.getOneStateOrderList(1, FragmentOrderWaitSend.this);
		} else {
			mLlNoNetworkLayout.setVisibility(View.VISIBLE);
			fragmentWaitSendXrv.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.ll_no_network_layout)
	public void onViewClicked() {
		initData();
	}

	/**
	 * A refresh reloads and closes the header after a fixed 2000 ms. Load-more requests nothing
	 * and only redraws the adapter after 1000 ms.
	 */
	private void loading() {
		fragmentWaitSendXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				initData();
				fragmentWaitSendXrv.postDelayed(new Runnable() {
					@Override
					public void run() {
						// ButterKnife.reset in onDestroyView may have nulled this field before the
						// posted task runs.
						if (fragmentWaitSendXrv != null) {
							fragmentWaitSendXrv.stopRefresh();
						}
					}
				}, 2000);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				fragmentWaitSendXrv.postDelayed(new Runnable() {
					@Override
					public void run() {
						myOrderWaitSendAdapter.notifyDataSetChanged();

						if (fragmentWaitSendXrv != null) {
							fragmentWaitSendXrv.stopLoadMore();
						}
					}
				}, 1000);
			}
		});
	}

	@Override
	public void onError(String errorStr) {
		// Re-injecting into the stored view restores fields nulled by reset, so a late error still
		// updates those views. Unlike the payment list, this path also hides the list.
		ButterKnife.inject(this, view);
		fragmentWaitSendImageViewLoadIng.setVisibility(View.GONE);
		animationDrawable.stop();
		fragmentWaitSendXrv.setVisibility(View.GONE);
		mLlNoNetworkLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(List<Order> orderList) {
		ButterKnife.inject(this, view);
		fragmentWaitSendXrv.setVisibility(View.VISIBLE);
		fragmentWaitSendImageViewLoadIng.setVisibility(View.GONE);
		animationDrawable.stop();
		JsonUtil.getJsonString(orderList);
		// The old list object is emptied, and list then becomes orderList, which the adapter
		// receives too, so both refer to one list.
		list.clear();
		list = orderList;
		// 往RecyclerView里面添加数据
		myOrderWaitSendAdapter.setOrders(orderList);
		myOrderWaitSendAdapter.notifyDataSetChanged();
		// An empty successful reply shows the placeholder while the refresh view stays visible.
		if (list.size() == 0) {//服务器请求成功，但是没有数据
			fragmentWaitSendNull.setVisibility(View.VISIBLE);
		} else {
			fragmentWaitSendNull.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This nulls the bindings that the posted runnables test before calling into the refresh
		// view.
		ButterKnife.reset(this);
	}
}
